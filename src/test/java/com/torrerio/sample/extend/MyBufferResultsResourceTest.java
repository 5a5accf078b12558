package com.torrerio.sample.extend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torrerio.services.HostServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MyBufferResultsResourceTest {
    static String url;

    @BeforeAll
    static void startHost() throws Exception {
        url = "http://localhost:" + HostServer.start(0).getURI().getPort() + "/spatialanalyst/geometry/mybuffer";
    }

    static String send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newHttpClient().send(request.build(), BodyHandlers.ofString()).body();
    }

    static String get(String uri, String accept) throws Exception {
        return send(HttpRequest.newBuilder(URI.create(uri)).header("Accept", accept));
    }

    static JsonNode post() throws Exception {
        return new ObjectMapper().readTree(send(HttpRequest.newBuilder(URI.create(url))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString("0.01"))));
    }

    @Test
    void postGivesIdAndLocation() throws Exception {
        JsonNode created = post();
        assertEquals(url + "/" + created.get("id").asText(), created.get("location").asText());
    }

    @Test
    void getGivesBufferOfFixedLineAsJson() throws Exception {
        JsonNode region = new ObjectMapper().readTree(get(post().get("location").asText(), "application/json"));
        assertEquals("REGION", region.get("type").asText());
        assertEquals(116.37, region.findValues("x").stream().mapToDouble(JsonNode::asDouble).min().getAsDouble(), 1e-9);
        assertEquals(40.01, region.findValues("y").stream().mapToDouble(JsonNode::asDouble).max().getAsDouble(), 1e-9);
    }

    @Test
    void getWithoutIdGivesForm() throws Exception {
        assertTrue(get(url, "text/html").contains("fetch('" + url + "'"));
    }

    @Test
    void getGivesBufferAsKml() throws Exception {
        assertTrue(get(post().get("location").asText(), "application/mykml")
                .matches("(?s)<kml .*<Placemark>.*<coordinates>\n([0-9.]+,[0-9.]+,0 \n)+</coordinates>.*"));
    }
}
