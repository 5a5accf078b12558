// Stands in for the host's buffer distance.
package com.torrerio.services.components.commontypes;

public class BufferDistance {
    public double value;

    public BufferDistance(double value) {
        this.value = value;
    }
}
