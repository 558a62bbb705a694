/*
 * Mutable holder for one liveness score, with an unchecked getter and setter.
 */
package com.baidu.aip.face.turnstile.model;

public class FaceVerifyResult {

    private double livenss;

    public FaceVerifyResult() {
    }

    public double getLivenss() {
        return livenss;
    }

    public void setLivenss(double livenss) {
        this.livenss = livenss;
    }
}
