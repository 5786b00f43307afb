// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: request parameters (a key may repeat)
// and files to upload.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key == null) return;
        List<String> values = new ArrayList<>();
        // A null value is stored as an empty string, while OkGo skips a null value and adds
        // nothing.
        values.add(value == null ? "" : value);
        urlParamsMap.put(key, values);
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value) {
        put(key, String.valueOf(value));
    }

    public void putUrlParams(String key, List<String> values) {
        if (key != null && values != null) urlParamsMap.put(key, new ArrayList<>(values));
    }

    public void putFileParams(String key, List<File> files) {
        if (key != null && files != null) fileParamsMap.put(key, new ArrayList<>(files));
    }

    public void put(HttpParams params) {
        if (params == null) return;
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }
}
