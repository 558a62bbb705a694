/*
 * An exception carrying one of three numeric codes that tell where a face request failed: on the
 * network, while parsing the answer, or in an error the server reported. APIService and
 * ResultParser create it, and listeners receive it in onError.
 */
package com.baidu.aip.face.turnstile.exception;

/**
 * 人脸服务错误: an error code and its message.
 */
public class FaceError extends Exception {

    //网络请求失败
    public static final int NETWORK_REQUEST_ERROR = 10000;
    //返回结果解析失败
    public static final int JSON_PARSE_ERROR = 11000;
    //服务返回的错误
    public static final int SERVER_ERROR = 12000;

    private final int errorCode;

    public FaceError(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public FaceError(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "FaceError{errorCode=" + errorCode + ", errorMessage=" + getMessage() + "}";
    }
}
