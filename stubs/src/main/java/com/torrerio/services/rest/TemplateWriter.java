// Stands in for the host's view rendering, with FreeMarker.
package com.torrerio.services.rest;

import freemarker.template.Configuration;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Map;

import javax.ws.rs.Produces;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyWriter;

@Produces(MediaType.TEXT_HTML)
public class TemplateWriter implements MessageBodyWriter<Map<String, Object>> {
    private final Configuration configuration = new Configuration(Configuration.VERSION_2_3_34);

    public TemplateWriter() {
        configuration.setClassForTemplateLoading(TemplateWriter.class, "/templates");
    }

    @Override
    public boolean isWriteable(Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
        return Map.class.isAssignableFrom(type) && template(annotations) != null;
    }

    @Override
    public void writeTo(Map<String, Object> model, Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType,
            MultivaluedMap<String, Object> httpHeaders, OutputStream entityStream) {
        try {
            configuration.getTemplate(template(annotations).name()).process(model, new OutputStreamWriter(entityStream));
        } catch (Exception e) {
            throw new WebApplicationException(e);
        }
    }

    private static Template template(Annotation[] annotations) {
        return (Template) Arrays.stream(annotations).filter(Template.class::isInstance).findFirst().orElse(null);
    }
}
