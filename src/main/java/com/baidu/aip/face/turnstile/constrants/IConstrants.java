/*
 * Holds two environment flags, a development and a production base address, and relative endpoint
 * paths. Each base address ends with a slash and no path starts with one, so joining them needs no
 * separator.
 */
package com.baidu.aip.face.turnstile.constrants;

/**
 * 服务地址列表地址
 */
public interface IConstrants {


    //环境标志
    String devflag = "dev";
    String proflag = "pro";

    //测试地址
    String dev_url ="http://iot.example/jeecg/";
    //正式地址
    String  pro_url ="http://cloud.example/jeecg/";


    //图片上传接口地址
    String image_reveive_url ="restful/faceRecognition/receiveImage";
    //注册上传接口地址
    String app_register_reveive_url ="restful/faceAppLog/register";
    //app日志上传
    String app_log_reveive_url ="restful/faceAppLog/receiveImage";
    //检查授权码地址
    String app_check_url ="restful/appCheckUrl/appCheck";
    //楼层二维码地址
    String floor_seventy_qlongurl ="restful/QrRequest/getWxTempQrForAppMac";






}
