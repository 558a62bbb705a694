/*
 * Moves face-detection thresholds between a static FaceConfig, a FaceTracker and key-value
 * preferences stored under the IFaceConfigKey names. readPropFromPer fills the static config from
 * preferences, and writePropToPer stores a given config back. To push values into a tracker, build
 * an instance with the tracker and a liveness flag, call setFaceConfig if another config is
 * wanted, then call initProp. All three fields are static, so every instance and caller shares the
 * last tracker, flag and config that were set.
 */
package com.cn.dratara.factory;

import android.content.Context;

import com.baidu.aip.FaceConfig;
import com.baidu.idl.facesdk.FaceTracker;
import com.cn.dratara.model.IFaceConfigKey;
import com.cn.dratara.util.PreferencesUtils;

public class FaceTrackerPropBuildFactory {

    /**
     * Static although the constructor assigns it, so creating a second instance makes initProp on
     * every instance use the newer tracker and flag.
     */
    private static FaceTracker faceTracker;
    private static boolean isLive;
    /**
     * Starts as a fresh FaceConfig, so readPropFromPer and initProp work before setFaceConfig is
     * called; setFaceConfig replaces this object rather than copying values into it.
     */
    private static FaceConfig faceConfig = new FaceConfig();

    public FaceTrackerPropBuildFactory(FaceTracker faceTracker, boolean isLive) {
        this.faceTracker = faceTracker;
        this.isLive = isLive;
    }

    public static void setFaceConfig(FaceConfig faceConfig) {
        FaceTrackerPropBuildFactory.faceConfig = faceConfig;
    }

    public void initProp() {
        initFaceTrackerProp(isLive);
    }

    /**
     * Liveness verification comes from the isLive argument, not from the config's verify-live
     * value, so a persisted IS_VERIFY_LIVE setting does not reach the tracker through this path.
     */
    private void initFaceTrackerProp(boolean isLive) {
        // 模糊度:0-1 ，大于该值，则不通过
        faceTracker.set_blur_thr(faceConfig.getBlurnessValue());
        // 光照：0-255， 小于该值，不通过
        faceTracker.set_illum_thr(faceConfig.getBrightnessValue());
        // 裁剪人脸大小
        faceTracker.set_cropFaceSize(faceConfig.getCropFaceValue());
        faceTracker.set_eulur_angle_thr(faceConfig.getHeadPitchValue(), faceConfig.getHeadRollValue(), faceConfig.getHeadYawValue());
        faceTracker.set_min_face_size(faceConfig.getMinFaceSize());
        faceTracker.set_notFace_thr(faceConfig.getNotFaceValue());
        faceTracker.set_occlu_thr(faceConfig.getOcclusionValue());
        faceTracker.set_isCheckQuality(faceConfig.isCheckFaceQuality());
        faceTracker.set_isVerifyLive(isLive);
    }

    /**
     * Writes the passed config, not the static one. Each key is written with the same type its
     * reader in readPropFromPer asks for: float for blur, brightness, not-face and occlusion, int
     * for crop, the three angles and minimum size, and boolean for the two flags. Keep each pair
     * in step when changing either side.
     */
    public static void writePropToPer(Context context,FaceConfig faceConfig){
        PreferencesUtils.putFloat(context, IFaceConfigKey.BLURNESS_VALUE, faceConfig.getBlurnessValue());
        PreferencesUtils.putFloat(context, IFaceConfigKey.BRIGHTNESS_VALUE, faceConfig.getBrightnessValue());
        PreferencesUtils.putInt(context, IFaceConfigKey.CROPFACE_VALUE, faceConfig.getCropFaceValue());
        PreferencesUtils.putInt(context, IFaceConfigKey.HEADPITCH_VALUE, faceConfig.getHeadPitchValue());
        PreferencesUtils.putInt(context, IFaceConfigKey.HEADROLL_VALUE, faceConfig.getHeadRollValue());
        PreferencesUtils.putInt(context, IFaceConfigKey.HEADYAW_VALUE, faceConfig.getHeadYawValue());
        PreferencesUtils.putInt(context, IFaceConfigKey.MINFACE_SIZE, faceConfig.getMinFaceSize());
        PreferencesUtils.putFloat(context, IFaceConfigKey.NOTFACE_VALUE, faceConfig.getNotFaceValue());
        PreferencesUtils.putFloat(context, IFaceConfigKey.OCCLUSION_VALUE, faceConfig.getOcclusionValue());
        PreferencesUtils.putBoolean(context, IFaceConfigKey.IS_CHECK_FACE_QUALITY, (faceConfig.isCheckFaceQuality()));
        PreferencesUtils.putBoolean(context, IFaceConfigKey.IS_VERIFY_LIVE,(faceConfig.isVerifyLive()));
    }

    /**
     * Mutates and returns the shared static config, so any caller holding that object sees the
     * refreshed values; each key's current value is passed as the default for its read.
     */
    public static FaceConfig readPropFromPer(Context context){
        faceConfig.setBlurnessValue(PreferencesUtils.getFloat(context, IFaceConfigKey.BLURNESS_VALUE, faceConfig.getBlurnessValue()));
        faceConfig.setBrightnessValue(PreferencesUtils.getFloat(context, IFaceConfigKey.BRIGHTNESS_VALUE,faceConfig.getBrightnessValue()));
        faceConfig.setCropFaceValue(PreferencesUtils.getInt(context, IFaceConfigKey.CROPFACE_VALUE, faceConfig.getCropFaceValue()));
        faceConfig.setHeadPitchValue(PreferencesUtils.getInt(context, IFaceConfigKey.HEADPITCH_VALUE, faceConfig.getHeadPitchValue()));
        faceConfig.setHeadRollValue(PreferencesUtils.getInt(context, IFaceConfigKey.HEADROLL_VALUE, faceConfig.getHeadRollValue()));
        faceConfig.setHeadYawValue(PreferencesUtils.getInt(context, IFaceConfigKey.HEADYAW_VALUE, faceConfig.getHeadYawValue()));
        faceConfig.setMinFaceSize(PreferencesUtils.getInt(context, IFaceConfigKey.MINFACE_SIZE, faceConfig.getMinFaceSize()));
        faceConfig.setNotFaceValue(PreferencesUtils.getFloat(context, IFaceConfigKey.NOTFACE_VALUE, faceConfig.getNotFaceValue()));
        faceConfig.setOcclusionValue(PreferencesUtils.getFloat(context, IFaceConfigKey.OCCLUSION_VALUE,	faceConfig.getOcclusionValue()));
        faceConfig.setCheckFaceQuality(PreferencesUtils.getBoolean(context,IFaceConfigKey.IS_CHECK_FACE_QUALITY, faceConfig.isCheckFaceQuality()));
        faceConfig.setVerifyLive(PreferencesUtils.getBoolean(context, IFaceConfigKey.IS_VERIFY_LIVE,	faceConfig.isVerifyLive()));
        return faceConfig;
    }
}
