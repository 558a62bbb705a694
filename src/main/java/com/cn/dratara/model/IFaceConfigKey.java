/*
 * Names the preference keys under which FaceTrackerPropBuildFactory stores and reads each
 * face-detection threshold and flag; changing a value leaves previously saved settings unread.
 */
package com.cn.dratara.model;

public interface IFaceConfigKey{
    String BLURNESS_VALUE = "blurnessValue";
    String BRIGHTNESS_VALUE = "brightnessValue";
    String CROPFACE_VALUE = "cropFaceValue";
    String HEADPITCH_VALUE = "headPitchValue";
    String HEADROLL_VALUE = "headRollValue";
    String HEADYAW_VALUE = "headYawValue";
    String MINFACE_SIZE = "minFaceSize";
    String NOTFACE_VALUE = "notFaceValue";
    String OCCLUSION_VALUE = "occlusionValue";
    String IS_CHECK_FACE_QUALITY = "isCheckFaceQuality";
    String IS_VERIFY_LIVE = "isVerifyLive";

}
