package com.baidu.aip.face.turnstile.utils;

import com.baidu.aip.face.turnstile.exception.FaceError;

/**
 * The callback reports an outcome through onResult or through onError with a FaceError.
 */
public interface OnResultListener<T> {
    /**
     * 结果
     * @param result
     */
    void onResult(T result);

    /**
     * 错误结果
     * @param error
     */
    void onError(FaceError error);
}
