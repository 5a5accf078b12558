// Stands in for the host's buffer end types.
package com.torrerio.services.components.commontypes;

public enum BufferEndType { ROUND }
