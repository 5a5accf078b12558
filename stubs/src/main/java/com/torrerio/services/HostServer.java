// Stands in for the host: serves the extension over HTTP.
package com.torrerio.services;

import com.torrerio.services.components.InterfaceContext;
import com.torrerio.services.components.JtsSpatialAnalyst;
import com.torrerio.services.rest.TempObjRepository;
import com.torrerio.services.rest.TemplateWriter;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.glassfish.hk2.utilities.binding.AbstractBinder;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

public class HostServer {
    public static Server start(int port) throws Exception {
        ResourceConfig config = new ResourceConfig().packages("com.torrerio.sample.extend").register(TemplateWriter.class)
                .register(new AbstractBinder() {
                    @Override
                    protected void configure() {
                        bind(new TempObjRepository()).to(TempObjRepository.class);
                        bind(new InterfaceContext(new JtsSpatialAnalyst())).to(InterfaceContext.class);
                    }
                });
        Server server = new Server(port);
        new ServletContextHandler(server, "/").addServlet(new ServletHolder(new ServletContainer(config)), "/*");
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090).join();
    }
}
