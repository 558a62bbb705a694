package com.baidu.aip.face.turnstile;

import com.baidu.aip.face.turnstile.constrants.IConstrants;

/**
 * 应用配置: the app's owner fills in the keys of the Baidu face service and the face library.
 */
public class Config {

    // 百度人脸接口的apiKey与secretKey，用于获取AccessToken
    public static String apiKey = "请填写apiKey";
    /**
     * These fields are not final and are read at each request, so a value set at run time applies
     * to the next call.
     */
    public static String secretKey = "请填写secretKey";

    // 离线SDK的授权ID与授权文件名
    public static String licenseID = "请填写licenseID";
    public static String licenseFileName = "idl-license.face-android";

    // 人脸库分组
    public static String groupID = "请填写groupID";

    // AccessToken获取地址
    public static String tokenUrl = "https://aip.baidubce.com/oauth/2.0/token";

    // 人脸服务地址, IConstrants.dev_url for the test server
    public static String serverUrl = IConstrants.pro_url;
}
