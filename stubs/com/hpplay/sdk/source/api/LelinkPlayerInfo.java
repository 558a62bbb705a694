// Stand-in of the Lebo casting SDK: what is to be played or mirrored, as set by the module.
package com.hpplay.sdk.source.api;

import android.app.Activity;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {

    private int type;
    private String localPath;
    private String url;
    private int loopMode;
    private int startPosition;
    private Activity activity;
    private LelinkServiceInfo lelinkServiceInfo;
    private boolean mirrorAudioEnable;
    private int resolutionLevel;
    private int bitRateLevel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public void setMirrorAudioEnable(boolean mirrorAudioEnable) {
        this.mirrorAudioEnable = mirrorAudioEnable;
    }

    public void setResolutionLevel(int resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
    }

    public void setBitRateLevel(int bitRateLevel) {
        this.bitRateLevel = bitRateLevel;
    }
}
