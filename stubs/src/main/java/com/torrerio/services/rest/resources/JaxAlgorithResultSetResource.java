// Stands in for the host's algorithm resource.
package com.torrerio.services.rest.resources;

import com.torrerio.services.components.InterfaceContext;
import com.torrerio.services.rest.TempObjRepository;

import java.net.URI;
import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.POST;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

public abstract class JaxAlgorithResultSetResource<T> {
    @Inject
    private InterfaceContext interfaceContext;
    @Inject
    private TempObjRepository repository;

    protected abstract String getAlgorithmName();

    protected abstract Object runArithmetic(T parameter);

    protected InterfaceContext getInterfaceContext() {
        return interfaceContext;
    }

    protected TempObjRepository getRepository() {
        return repository;
    }

    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public Response createResult(T parameter, @Context UriInfo uriInfo) {
        String id = repository.saveArithResult(getAlgorithmName(), runArithmetic(parameter));
        URI location = uriInfo.getAbsolutePathBuilder().path(id).build();
        return Response.created(location).entity(Map.of("id", id, "location", location.toString())).build();
    }
}
