// Stand-in for OkGo's header list (com.lzy.okgo.model.HttpHeaders).
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public void putAll(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.headers);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
