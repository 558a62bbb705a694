// Stand-in of Baidu's face SDK settings bean. Gson reads and writes it under its field names,
// which are the preference keys; the defaults are the SDK's usual thresholds.
package com.baidu.aip;

public class FaceConfig {

    private float blurnessValue = 0.5F;
    private float brightnessValue = 40F;
    private int cropFaceValue = 100;
    private int headPitchValue = 45;
    private int headRollValue = 45;
    private int headYawValue = 45;
    private int minFaceSize = 100;
    private float notFaceValue = 0.6F;
    private float occlusionValue = 0.5F;
    private boolean isCheckFaceQuality = true;
    private boolean isVerifyLive = false;

    public float getBlurnessValue() {
        return blurnessValue;
    }

    public void setBlurnessValue(float blurnessValue) {
        this.blurnessValue = blurnessValue;
    }

    public float getBrightnessValue() {
        return brightnessValue;
    }

    public void setBrightnessValue(float brightnessValue) {
        this.brightnessValue = brightnessValue;
    }

    public int getCropFaceValue() {
        return cropFaceValue;
    }

    public void setCropFaceValue(int cropFaceValue) {
        this.cropFaceValue = cropFaceValue;
    }

    public int getHeadPitchValue() {
        return headPitchValue;
    }

    public void setHeadPitchValue(int headPitchValue) {
        this.headPitchValue = headPitchValue;
    }

    public int getHeadRollValue() {
        return headRollValue;
    }

    public void setHeadRollValue(int headRollValue) {
        this.headRollValue = headRollValue;
    }

    public int getHeadYawValue() {
        return headYawValue;
    }

    public void setHeadYawValue(int headYawValue) {
        this.headYawValue = headYawValue;
    }

    public int getMinFaceSize() {
        return minFaceSize;
    }

    public void setMinFaceSize(int minFaceSize) {
        this.minFaceSize = minFaceSize;
    }

    public float getNotFaceValue() {
        return notFaceValue;
    }

    public void setNotFaceValue(float notFaceValue) {
        this.notFaceValue = notFaceValue;
    }

    public float getOcclusionValue() {
        return occlusionValue;
    }

    public void setOcclusionValue(float occlusionValue) {
        this.occlusionValue = occlusionValue;
    }

    public boolean isCheckFaceQuality() {
        return isCheckFaceQuality;
    }

    public void setCheckFaceQuality(boolean checkFaceQuality) {
        isCheckFaceQuality = checkFaceQuality;
    }

    public boolean isVerifyLive() {
        return isVerifyLive;
    }

    public void setVerifyLive(boolean verifyLive) {
        isVerifyLive = verifyLive;
    }
}
