// Stand-in of Baidu's native face tracker (the engine and its licence cannot be had here): it keeps
// the thresholds it is given; its detection answers the licence refusal, since the stand-in SDK is
// never authorised.
package com.baidu.idl.facesdk;

public class FaceTracker {

    public enum ErrCode {
        OK,
        LICENSE_NOT_INIT
    }

    private float blurThr;
    private float illumThr;
    private int cropFaceSize;
    private int pitchThr;
    private int rollThr;
    private int yawThr;
    private int minFaceSize;
    private float notFaceThr;
    private float occluThr;
    private boolean isCheckQuality;
    private boolean isVerifyLive;

    public void set_blur_thr(float thr) {
        blurThr = thr;
    }

    public void set_illum_thr(float thr) {
        illumThr = thr;
    }

    public void set_cropFaceSize(int size) {
        cropFaceSize = size;
    }

    public void set_eulur_angle_thr(int pitch, int roll, int yaw) {
        pitchThr = pitch;
        rollThr = roll;
        yawThr = yaw;
    }

    public void set_min_face_size(int size) {
        minFaceSize = size;
    }

    public void set_notFace_thr(float thr) {
        notFaceThr = thr;
    }

    public void set_occlu_thr(float thr) {
        occluThr = thr;
    }

    public void set_isCheckQuality(boolean check) {
        isCheckQuality = check;
    }

    public void set_isVerifyLive(boolean verify) {
        isVerifyLive = verify;
    }

    /** Looks for a face in the ARGB pixels; without a licence the engine refuses every picture. */
    public ErrCode detect(int[] argb, int width, int height) {
        return ErrCode.LICENSE_NOT_INIT;
    }
}
