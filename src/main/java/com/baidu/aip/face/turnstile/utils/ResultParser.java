/*
 * Turns a response string into the given class with fastjson after three checks, each of which
 * raises a FaceError: malformed JSON, a null parse result, and a top-level "error" key.
 */
package com.baidu.aip.face.turnstile.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.aip.face.turnstile.exception.FaceError;

/**
 * Reads a JSON answer into the result class; an "error" answer becomes a FaceError.
 */
public class ResultParser<T> implements Parser<T> {

    private final Class<T> resultClass;

    public ResultParser(Class<T> resultClass) {
        this.resultClass = resultClass;
    }

    @Override
    public T parse(String v) throws FaceError {
        JSONObject json;
        try {
            json = JSON.parseObject(v);
        } catch (Exception e) {
            throw new FaceError(FaceError.JSON_PARSE_ERROR, "返回结果解析失败：" + v, e);
        }
        if (json == null) {
            throw new FaceError(FaceError.JSON_PARSE_ERROR, "返回结果为空");
        }
        // OAuth-style failures carry "error" and "error_description"; an invalid client gives a
        // message starting with invalid_client and the code SERVER_ERROR. Answers that use errcode
        // pass through, and the caller reads them.
        if (json.containsKey("error")) {
            throw new FaceError(FaceError.SERVER_ERROR, json.getString("error") + ": " + json.getString("error_description"));
        }
        return json.toJavaObject(resultClass);
    }
}
