// Stands in for the host's result settings.
package com.torrerio.services.components.commontypes;

public class GeometrySpatialAnalystResultSetting {
}
