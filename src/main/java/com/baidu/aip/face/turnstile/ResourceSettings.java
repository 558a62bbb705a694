/*
 * Maps face tracker statuses to the Chinese tips shown to the user. init must run before getTip,
 * or every status falls back to its enum name.
 */
package com.baidu.aip.face.turnstile;

import com.baidu.idl.facesdk.FaceTracker;

import java.util.EnumMap;
import java.util.Map;

/**
 * 人脸检测提示语, one for each tracker status; filled at start-up.
 */
public class ResourceSettings {

    private static final Map<FaceTracker.ErrCode, String> tips = new EnumMap<FaceTracker.ErrCode, String>(FaceTracker.ErrCode.class);

    public static void init() {
        tips.put(FaceTracker.ErrCode.OK, "检测到人脸");
        tips.put(FaceTracker.ErrCode.LICENSE_NOT_INIT, "人脸SDK授权失败，请检查授权文件");
    }

    public static String getTip(FaceTracker.ErrCode status) {
        String tip = tips.get(status);
        return tip == null ? status.name() : tip;
    }
}
