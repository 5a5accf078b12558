/*
 * Adds a REST algorithm resource at spatialanalyst/geometry/mybuffer that buffers a fixed
 * three-point line by a distance supplied to the base result-set resource. runArithmetic receives
 * that Double distance, builds round-ended buffer parameters with equal left and right distances,
 * and builds the source line. It then calls the first registered SpatialAnalyst component and
 * returns only the result geometry. The bare GET renders a form template with the request URL. GET
 * {id} reads a stored result back from the repository under the same algorithm name, giving a
 * Geometry that the mykml writer can render.
 */
package com.torrerio.sample.extend;

import com.torrerio.services.components.SpatialAnalyst;
import com.torrerio.services.components.commontypes.BufferAnalystParameter;
import com.torrerio.services.components.commontypes.BufferDistance;
import com.torrerio.services.components.commontypes.BufferEndType;
import com.torrerio.services.components.commontypes.Geometry;
import com.torrerio.services.components.commontypes.GeometrySpatialAnalystResult;
import com.torrerio.services.components.commontypes.GeometrySpatialAnalystResultSetting;
import com.torrerio.services.components.commontypes.GeometryType;
import com.torrerio.services.components.commontypes.Point2D;
import com.torrerio.services.rest.TempObjRepository;
import com.torrerio.services.rest.Template;
import com.torrerio.services.rest.resources.JaxAlgorithResultSetResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.core.Context;

/**
 * 自定义算法，继承算法结果集资源。
 * 本扩展资源类是基于已有的缓冲区分析功能扩展的。
 * 可以通过浏览器获取包含 myBufferForm 的缓冲区分析页面。
 *
 * getBufferResultGeometry 方法处理 GET 请求，根据标识符获取缓冲区分析结果。
 */
@Path("/spatialanalyst/geometry/mybuffer")
public class MyBufferResultsResource extends JaxAlgorithResultSetResource<Double> {
    /**
     * Used both by getAlgorithmName and by the repository lookup in getBufferResultGeometry, so
     * results are read back under the same name.
     */
    private static final String ALGORITHM_NAME = "MyBuffer";

    @Override
    protected String getAlgorithmName() {
        return ALGORITHM_NAME;
    }

    @GET
    @Template(name = "myBufferForm.ftl")
    public Map<String, Object> getMyBufferForm(@Context HttpServletRequest request) {
        // getRequestURL gives scheme, host and path without the query string; the template
        // receives it as requestURI.
        String requestURI = request.getRequestURL().toString();
        Map<String, Object> variables = new HashMap<>();	// 创建数据集合
        variables.put("requestURI", requestURI);
        return  variables;
    }

    @Override
    protected Object runArithmetic(Double bufferDistance) {
        //调用算法计算
        BufferAnalystParameter bufferParameter = createGeometryBufferPostParameter(bufferDistance);
        Geometry geometry = createSourceGeometry();
        //获取组件SpatialAnalyst
        List<SpatialAnalyst> services = this.getInterfaceContext().getComponents(SpatialAnalyst.class);
        // Only the first component is used; if none is registered, get(0) throws
        // IndexOutOfBoundsException.
        SpatialAnalyst spatialAnalyst = services.get(0);
        GeometrySpatialAnalystResult result = spatialAnalyst.buffer(geometry, bufferParameter, new GeometrySpatialAnalystResultSetting());
        // Only the geometry is returned, which matches the Geometry cast in
        // getBufferResultGeometry.
        return result.resultGeometry;
    }

    /**
     * 可以通过浏览器访问 spatialanalyst/geometry/mybuffer/{id}。
     * @param id  缓冲区分析结果的标识符。
     * @return 缓冲区分析结果几何对象
     */
    @GET
    @Path("{id}")
    public Geometry getBufferResultGeometry(@PathParam("id") String id)
    {
        TempObjRepository repository = getRepository();
        // The cast relies on the stored result being the Geometry that runArithmetic returned.
        return (Geometry) repository.getArithResult(ALGORITHM_NAME, id);
    }

    private BufferAnalystParameter createGeometryBufferPostParameter(double bufferDistance){
        BufferAnalystParameter bufferAnalystParameter = new BufferAnalystParameter();
        // The same distance on both sides with round ends gives a buffer that is symmetric around
        // the line.
        bufferAnalystParameter.endType = BufferEndType.ROUND;
        bufferAnalystParameter.leftDistance = new BufferDistance(bufferDistance);
        bufferAnalystParameter.rightDistance = new BufferDistance(bufferDistance);
        return bufferAnalystParameter;
    }

    private Geometry createSourceGeometry(){
        Geometry geometry = new Geometry();
        geometry.type = GeometryType.LINE;
        // The points form an L-shaped line: from (116.4, 39.97) to (116.4, 40.0) with x unchanged,
        // then to (116.38, 40.0) with y unchanged.
        Point2D[] points = new Point2D[3];
        geometry.points = points;
        points[0] = new Point2D(116.4, 39.97);
        points[1] = new Point2D(116.4, 40.0);
        points[2] = new Point2D(116.38, 40.0);
        return geometry;
    }
}
