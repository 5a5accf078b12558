// Stands in for the host's spatial analyst, with JTS.
package com.torrerio.services.components;

import com.torrerio.services.components.commontypes.BufferAnalystParameter;
import com.torrerio.services.components.commontypes.Geometry;
import com.torrerio.services.components.commontypes.GeometrySpatialAnalystResult;
import com.torrerio.services.components.commontypes.GeometrySpatialAnalystResultSetting;
import com.torrerio.services.components.commontypes.GeometryType;
import com.torrerio.services.components.commontypes.Point2D;

import java.util.Arrays;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;

public class JtsSpatialAnalyst implements SpatialAnalyst {
    @Override
    public GeometrySpatialAnalystResult buffer(Geometry geometry, BufferAnalystParameter parameter, GeometrySpatialAnalystResultSetting setting) {
        Coordinate[] line = Arrays.stream(geometry.points).map(point -> new Coordinate(point.x, point.y)).toArray(Coordinate[]::new);
        Polygon buffer = (Polygon) new GeometryFactory().createLineString(line).buffer(parameter.leftDistance.value);
        GeometrySpatialAnalystResult result = new GeometrySpatialAnalystResult();
        result.resultGeometry = new Geometry();
        result.resultGeometry.type = GeometryType.REGION;
        result.resultGeometry.points = Arrays.stream(buffer.getExteriorRing().getCoordinates())
                .map(coordinate -> new Point2D(coordinate.x, coordinate.y)).toArray(Point2D[]::new);
        return result;
    }
}
