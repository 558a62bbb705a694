// Stand-in of the Lebo casting SDK: playback events of the receiver.
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {

    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVolumeChanged(float percent);

    void onPositionUpdate(long duration, long position);
}
