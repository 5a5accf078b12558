// Stands in for the host's geometry type.
package com.torrerio.services.components.commontypes;

public class Geometry {
    public GeometryType type;
    public Point2D[] points;
}
