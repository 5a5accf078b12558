// Stands in for the host's buffer parameters.
package com.torrerio.services.components.commontypes;

public class BufferAnalystParameter {
    public BufferEndType endType;
    public BufferDistance leftDistance;
    public BufferDistance rightDistance;
}
