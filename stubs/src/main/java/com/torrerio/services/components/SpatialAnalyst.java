// Stands in for the host's spatial analyst.
package com.torrerio.services.components;

import com.torrerio.services.components.commontypes.BufferAnalystParameter;
import com.torrerio.services.components.commontypes.Geometry;
import com.torrerio.services.components.commontypes.GeometrySpatialAnalystResult;
import com.torrerio.services.components.commontypes.GeometrySpatialAnalystResultSetting;

public interface SpatialAnalyst {
    GeometrySpatialAnalystResult buffer(Geometry geometry, BufferAnalystParameter parameter, GeometrySpatialAnalystResultSetting setting);
}
