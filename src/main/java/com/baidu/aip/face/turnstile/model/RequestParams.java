/*
 * Contract exposing one request's payload as JSON text, string fields and file fields.
 */
package com.baidu.aip.face.turnstile.model;

import java.io.File;
import java.util.Map;

public interface RequestParams {

    public String getJsonParams();

    public Map<String, String> getStringParams();

    public Map<String, File> getFileParams();

}
