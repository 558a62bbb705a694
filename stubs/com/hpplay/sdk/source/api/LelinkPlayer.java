// Stand-in of the Lebo casting SDK's player: it connects to one receiver of the stand-in network
// and plays, mirrors and shows danmaku there, answering with the receiver's events.
package com.hpplay.sdk.source.api;

import android.content.Context;

import com.hpplay.sdk.source.bean.DanmakuBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayer {

    private static final int VOLUME_STEP = 10;

    private ILelinkPlayerListener playerListener;
    private IConnectListener connectListener;
    private LelinkServiceInfo connected;
    private LelinkPlayerInfo dataSource;
    private int volume = 50;

    public LelinkPlayer(Context context) {
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        playerListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void connect(LelinkServiceInfo info) {
        if (connected != null) {
            connected.setConnect(false);
        }
        connected = info;
        info.setConnect(true);
        connectListener.onConnect(info, 1);
    }

    public boolean disConnect(LelinkServiceInfo info) {
        if (connected == null || connected != info) {
            return false;
        }
        connected = null;
        info.setConnect(false);
        connectListener.onDisconnect(info, 212000, 0);
        return true;
    }

    public void setDataSource(LelinkPlayerInfo info) {
        dataSource = info;
    }

    public void start() {
        if (connected == null || dataSource == null) {
            playerListener.onError(210000, 210001);
            return;
        }
        // type 2 mirrors the screen: nothing to load
        if (dataSource.getType() != 2) {
            playerListener.onLoading();
        }
        playerListener.onStart();
    }

    public void pause() {
        playerListener.onPause();
    }

    public void resume() {
        playerListener.onStart();
    }

    public void seekTo(int position) {
        playerListener.onSeekComplete(position);
    }

    public void stop() {
        playerListener.onStop();
    }

    public void setVolume(int value) {
        volume = Math.max(0, Math.min(100, value));
        playerListener.onVolumeChanged(volume / 100f);
    }

    public void addVolume() {
        setVolume(volume + VOLUME_STEP);
    }

    public void subVolume() {
        setVolume(volume - VOLUME_STEP);
    }

    public boolean isSupportDanmuku() {
        return connected != null;
    }

    /** The connected receiver shows the line on its screen (here: the console). */
    public void sendDanmaku(DanmakuBean bean) {
        if (connected != null) {
            System.out.println("[" + connected.getName() + "] danmaku: " + bean.getContent());
        }
    }
}
