// Stands in for the host's analysis result.
package com.torrerio.services.components.commontypes;

public class GeometrySpatialAnalystResult {
    public Geometry resultGeometry;
}
