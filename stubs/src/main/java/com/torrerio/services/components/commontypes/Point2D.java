// Stands in for the host's point type.
package com.torrerio.services.components.commontypes;

public class Point2D {
    public double x;
    public double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
