// Stands in for the host's result store, in memory.
package com.torrerio.services.rest;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TempObjRepository {
    private final Map<String, Object> results = new ConcurrentHashMap<>();

    public String saveArithResult(String algorithmName, Object result) {
        String id = UUID.randomUUID().toString();
        results.put(algorithmName + "/" + id, result);
        return id;
    }

    public Object getArithResult(String algorithmName, String id) {
        return results.get(algorithmName + "/" + id);
    }
}
