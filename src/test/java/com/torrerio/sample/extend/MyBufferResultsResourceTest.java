/*
 * These tests start the stub host once on a free port and drive the mybuffer resource over real
 * HTTP. Each test that reads a result first POSTs a buffer distance, then follows the returned
 * location, because results are stored under the new id. The last two tests call FakeKMLEncoder
 * directly, with no server involved. The static url set before all tests is the base that every
 * location must extend.
 */
package com.torrerio.sample.extend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torrerio.services.HostServer;
import com.torrerio.services.components.commontypes.Geometry;
import com.torrerio.services.components.commontypes.GeometrySpatialAnalystResult;
import com.torrerio.services.components.commontypes.Point2D;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;

import javax.ws.rs.core.MediaType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MyBufferResultsResourceTest {
    static String url;

    @BeforeAll
    static void startHost() throws Exception {
        // Port 0 lets Jetty pick a free port, and the port it actually bound is read back from the
        // server URI.
        url = "http://localhost:" + HostServer.start(0).getURI().getPort() + "/spatialanalyst/geometry/mybuffer";
    }

    static String send(HttpRequest.Builder request) throws Exception {
        // The status code is never checked, so an error response surfaces only as a JSON parse
        // failure or a failed assertion.
        return HttpClient.newHttpClient().send(request.build(), BodyHandlers.ofString()).body();
    }

    static String get(String uri, String accept) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(uri)).header("Accept", accept));
    }

    static JsonNode post() throws Exception {
        // The body is the bare JSON number 0.01, which becomes the resource's parameter; the reply
        // is the id and location map built by createResult.
        return new ObjectMapper().readTree(send(HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("0.01"))));
    }

    @Test
    void postGivesIdAndLocation() throws Exception {
        JsonNode created = post();
        // createResult appends the id to the request's absolute path, so the location must equal
        // url plus a slash plus the id.
        assertEquals(url + "/" + created.get("id").asText(), created.get("location").asText());
    }

    @Test
    void getGivesBufferOfFixedLineAsJson() throws Exception {
        JsonNode region = new ObjectMapper().readTree(get(post().get("location").asText(), "application/json"));
        assertEquals("REGION", region.get("type").asText());
        // A round buffer reaches exactly the distance past the line's extreme vertices, so these
        // bounds are the line's extremes widened by 0.01; the 1e-9 delta absorbs floating-point
        // error.
        assertEquals(116.37, region.findValues("x").stream().mapToDouble(JsonNode::asDouble).min().getAsDouble(), 1e-9);
        assertEquals(40.01, region.findValues("y").stream().mapToDouble(JsonNode::asDouble).max().getAsDouble(), 1e-9);
    }

    @Test
    void getWithoutIdGivesForm() throws Exception {
        // Without an id the HTML form is served, and its script must fetch the same url it was
        // loaded from.
        assertTrue(get(url, "text/html").contains("fetch('" + url + "'"));
    }

    @Test
    void getGivesBufferAsKml() throws Exception {
        assertTrue(get(post().get("location").asText(), "application/mykml")
                .matches("(?s)<kml .*<Placemark>.*<coordinates>\n([0-9.]+,[0-9.]+,0 \n)+</coordinates>.*"));
    }

    @Test
    void writeableForMykmlWithAnyParameters() {
        // Type and annotations are null, so the decision rests on the media type alone; a charset
        // parameter must not stop the match.
        assertTrue(new FakeKMLEncoder().isWriteable(null, null, null, MediaType.valueOf("application/mykml;charset=utf-8")));
        assertFalse(new FakeKMLEncoder().isWriteable(null, null, null, MediaType.APPLICATION_JSON_TYPE));
    }

    @Test
    void writesResultGeometryOrFixedMessage() throws Exception {
        GeometrySpatialAnalystResult result = new GeometrySpatialAnalystResult();
        result.resultGeometry = new Geometry();
        result.resultGeometry.points = new Point2D[] {new Point2D(116.4, 39.97)};
        assertTrue(write(result).contains("<coordinates>\n116.4,39.97,0 \n</coordinates>"));
        // Any object that is not a result, here the Integer 1, gives only this fixed message.
        assertEquals("响应结果不是一个合法的Geometry对象", write(1));
    }

    /**
     * All context arguments are null, and the bytes are decoded as UTF-8 so the Chinese message
     * compares exactly.
     */
    String write(Object object) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new FakeKMLEncoder().writeTo(object, null, null, null, null, null, out);
        return out.toString("utf-8");
    }
}
