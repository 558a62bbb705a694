package com.cn.dratara.model;

import java.io.Serializable;

/**
 * 人脸注册人信息, read by Gson from the JS JSON and handed to RegisterActivity.
 */
public class FaceRegisterModel implements Serializable {

    //姓名
    private String name;
    //手机号码
    private String mobile;

    /**
     * There are no setters: Gson fills the fields, and a key missing from the JSON leaves its
     * field null.
     */
    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
