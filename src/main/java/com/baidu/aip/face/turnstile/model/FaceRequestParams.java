/*
 * Collects the string and file parameters of one face request in two maps and renders them as a
 * JSON body. For form bodies APIService uses getStringParams alone, so files travel only in JSON.
 */
package com.baidu.aip.face.turnstile.model;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters of the face services; in JSON a file is sent as its Base64 text.
 */
public class FaceRequestParams implements RequestParams {

    /**
     * A repeated key replaces the earlier value, and getStringParams hands out this same map
     * rather than a copy.
     */
    private final Map<String, String> stringParams = new HashMap<String, String>();
    private final Map<String, File> fileParams = new HashMap<String, File>();

    public void putParam(String key, String value) {
        stringParams.put(key, value);
    }

    public void putFile(String key, File file) {
        fileParams.put(key, file);
    }

    @Override
    public String getJsonParams() {
        JSONObject json = new JSONObject();
        json.putAll(stringParams);
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            try {
                // Each file is read whole into memory and Base64-encoded on a single line; a file
                // key equal to a string key overwrites that string.
                json.put(entry.getKey(), Base64.encodeToString(Files.readAllBytes(entry.getValue().toPath()), Base64.NO_WRAP));
            } catch (IOException e) {
                throw new IllegalStateException("读取文件失败：" + entry.getValue(), e);
            }
        }
        return json.toJSONString();
    }

    @Override
    public Map<String, String> getStringParams() {
        return stringParams;
    }

    @Override
    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
