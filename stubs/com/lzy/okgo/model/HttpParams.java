// Stand-in for OkGo's parameter list (com.lzy.okgo.model.HttpParams): text values and files.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpParams {

    private final LinkedHashMap<String, String> urlParams = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    /** A later value for the same key replaces the earlier one. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    public void putAll(HttpParams other) {
        if (other != null) {
            urlParams.putAll(other.urlParams);
            fileParams.putAll(other.fileParams);
        }
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
