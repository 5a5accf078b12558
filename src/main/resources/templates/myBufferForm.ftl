<form id="form">Buffer distance: <input type="number" id="distance" step="any" required> <button>Buffer</button></form>
<p id="answer"></p>
<script>
form.onsubmit = async event => {
  event.preventDefault();
  const response = await fetch('${requestURI}', {method: 'POST',
    headers: {'Content-Type': 'application/json', Accept: 'application/json'}, body: distance.value});
  const result = await response.json();
  answer.innerHTML = 'Id ' + result.id + ': <a href="' + result.location + '">' + result.location + '</a>';
};
</script>
