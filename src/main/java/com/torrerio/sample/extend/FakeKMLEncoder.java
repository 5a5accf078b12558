/*
 * Serializes geometry results of REST resources into a minimal KML document for the custom
 * "application/mykml" media type. isWriteable accepts any Java type once the media type matches.
 * writeTo then takes either a bare Geometry or the geometry inside a GeometrySpatialAnalystResult
 * and passes it to createKMLRegion, which emits one Placemark whose polygon outer ring lists the
 * geometry's points. Any other object produces a fixed plain text message instead of KML.
 */
package com.torrerio.sample.extend;

import com.torrerio.services.components.commontypes.Geometry;
import com.torrerio.services.components.commontypes.GeometrySpatialAnalystResult;
import com.torrerio.services.components.commontypes.Point2D;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

@Provider
@Produces("application/mykml")
public class FakeKMLEncoder implements MessageBodyWriter {

    @Override
    public long getSize(Object object, Class type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // Returning -1 tells the JAX-RS runtime the length is unknown, so it cannot size the
        // response before writeTo runs.
        return -1;
    }

    @Override
    public boolean isWriteable(Class type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        // Rebuilding the type from only type and subtype drops parameters, so "application/mykml;
        // charset=utf-8" still matches.
        if (new MediaType(mediaType.getType(), mediaType.getSubtype()).equals(new MediaType("application", "mykml"))) {
            return true;
        }
        return false;
    }

    @Override
    public void writeTo(Object responseObj, Class type, Type genericType, Annotation[] annotations, MediaType mediaType, MultivaluedMap httpHeaders, OutputStream entityStream) throws IOException, WebApplicationException {
        String region = "result.kml";
        String kml;

        if (responseObj instanceof Geometry) {
            Geometry geometry = (Geometry) responseObj;
            kml = createKMLRegion(region, geometry);
        } else if (responseObj instanceof GeometrySpatialAnalystResult) {
            Geometry geometry = ((GeometrySpatialAnalystResult) responseObj).resultGeometry;
            kml = createKMLRegion(region, geometry);
        } else {
            kml = "响应结果不是一个合法的Geometry对象";
        }
        // Text is always encoded as UTF-8, whatever charset mediaType carries; close flushes the
        // buffered text to the stream.
        Writer writer = new BufferedWriter(new OutputStreamWriter(entityStream, "utf-8"));
        writer.write(kml, 0, kml.length());
        writer.close();
    }

    /**
     * The region string becomes the Placemark name, and all points go into one ring in their given
     * order, with no closing point added.
     */
    private String createKMLRegion(String region, Geometry geometry) {
        Point2D[] points = geometry.points;
        String coordinateStr = "";
        for (Point2D point : points) {
            // Each point becomes "x,y,0" with altitude zero, one per line; for example (116.4,
            // 39.97) gives "116.4,39.97,0".
            coordinateStr += (point.x + "," + point.y + "," + "0 \n");
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<kml xmlns=\"http://www.opengis.net/kml/2.2\">\n");
        sb.append("<Placemark>\n");
        sb.append("<name>" + region + "</name>\n");
        sb.append("<Polygon>\n" + "<outerBoundaryIs>\n" + "<LinearRing>\n" + "<coordinates>\n");
        sb.append(coordinateStr);
        sb.append("</coordinates>\n" + "</LinearRing>\n" + "</outerBoundaryIs>\n" + "</Polygon>\n");
        sb.append("</Placemark>\n");
        sb.append("</kml>");
        return sb.toString();
    }
}
