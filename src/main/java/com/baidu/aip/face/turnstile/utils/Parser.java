/*
 * Converts response text into a T, or throws FaceError when it cannot.
 */
package com.baidu.aip.face.turnstile.utils;

import com.baidu.aip.face.turnstile.exception.FaceError;

/**
 * 百度人脸识别解析类
 */
public interface Parser<T> {

    T parse(String v) throws FaceError;
}
