// Stands in for the host's component registry.
package com.torrerio.services.components;

import java.util.List;

public class InterfaceContext {
    private final List<Object> components;

    public InterfaceContext(Object... components) {
        this.components = List.of(components);
    }

    public <T> List<T> getComponents(Class<T> type) {
        return components.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
