// Stands in for the host's geometry kinds.
package com.torrerio.services.components.commontypes;

public enum GeometryType { LINE, REGION }
