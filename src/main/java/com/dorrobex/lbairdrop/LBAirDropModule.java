/*
 * Exposes the screen-casting SDK to the script layer as jsmethod_ calls. It configures the service
 * manager from the module's feature values and finds devices by search, pin or QR string. It then
 * connects by uid and drives media push, volume, barrage and mirroring on the shared player. Found
 * devices collect in the inherited searchedDevice list, which connect looks up, so a device must
 * first be found by a search, pin or QR call. Connection and playback results reach the script
 * through the listener contexts stored here and reported by the inherited callbacks. mirror and
 * stopMirror require connectedDevice, which onConnect sets.
 */
package com.dorrobex.lbairdrop;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorrobex.lbairdrop.Utils.MouleUtil;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.bean.DanmakuBean;
import com.hpplay.sdk.source.browse.api.IPinCodeListener;
import com.hpplay.sdk.source.browse.api.IQRCodeListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import org.json.JSONObject;

public class LBAirDropModule extends ListenerModule {

    /**
     * Reads the app id and secret from the LBAirDrop feature entries, builds the SDK setting and
     * registers this module as the browse listener. The player and its listeners were already
     * created by the superclass constructor, so leLinkPlayer is ready before any jsmethod runs.
     */
    public LBAirDropModule(UZWebView webView) {
        super(webView);
        String appId = getFeatureValue("LBAirDrop", "appID_android");
        String appSecret = getFeatureValue("LBAirDrop", "AppSecret_android");
        LelinkSetting setting = new LelinkSetting.LelinkSettingBuilder(appId, appSecret).build();
        lelinkServiceManager = LelinkServiceManager.getInstance(context());
        lelinkServiceManager.setLelinkSetting(setting);
        lelinkServiceManager.setOnBrowseListener(this);
    }

    /**
     * Replies success at once without touching the SDK.
     */
    public void jsmethod_test(final UZModuleContext moduleContext) {
        MouleUtil.succes(moduleContext);
    }

    /**
     * 开始搜索设备
     */

    public void jsmethod_searchList(UZModuleContext moduleContext) {
        // Kept so onBrowse can report each batch of results to this caller; a later search
        // replaces it.
        searchListener = moduleContext;
        int searchType = moduleContext.optInt("searchType");
        // Clearing also drops devices added by earlier pin or QR lookups, so connect can only
        // reach devices reported or added after this call.
        searchedDevice.clear();
        // searchType 1 passes 1 to browse; any other value passes 0.
        if (searchType == 1) {
            lelinkServiceManager.browse(1);
        }else {
            lelinkServiceManager.browse(0);
        }
    }

    /**
     * 停止搜索设备
     */
    public void jsmethod_stopBrowse(UZModuleContext moduleContext) {
        lelinkServiceManager.stopBrowse();
        MouleUtil.succes(moduleContext);
    }

    /**
     * 通过uid连接设备
     */
    public void jsmethod_connect(UZModuleContext moduleContext) {
        String uid = moduleContext.optString("uid");
        Log.i("airdrop_debug","uid -- " + uid);
        if (uid == null) {
            MouleUtil.error(moduleContext,"no uid parameter");
            return;
        }
        // Linear search of the found devices by uid. On a match the context is kept as
        // connectListener and no reply is sent here; the outcome arrives later through onConnect
        // or onDisconnect.
        for (int index = 0;index < searchedDevice.size();index ++) {
            if (TextUtils.equals(searchedDevice.get(index).getUid(), uid)) {
                connectListener = moduleContext;
                leLinkPlayer.connect(searchedDevice.get(index));
                return;
            }
        }
        // Reached when no found device has this uid, for example after searchList has cleared the
        // list.
        MouleUtil.error(moduleContext,"no this devices");
    }

    /**
     * 断开连接的设备
     */
    public void jsmethod_disConnect(UZModuleContext moduleContext) {
        // Only a device recorded by onConnect can be disconnected. connectedDevice is cleared only
        // when the player reports success, so a failed attempt leaves it in place for a retry.
        if (this.connectedDevice != null) {
            if (this.leLinkPlayer.disConnect(connectedDevice)) {
                connectedDevice = null;
                MouleUtil.succes(moduleContext);
            }else {
                MouleUtil.error(moduleContext, "disconnect error", true);
            }
        }else {
            MouleUtil.error(moduleContext, "no connected devices", true);
        }
    }

    /**
     * 通过pin搜索设备
     */
    public void jsmethod_getDeviceByPin(final UZModuleContext uzModuleContext) {
        String pinCode = uzModuleContext.optString("pinCode");
        if (pinCode == null) {
            MouleUtil.error(uzModuleContext, "no pin parameter");
            return;
        }
        // Resolves the pin asynchronously. On result code 1 the device is added to the found list,
        // or skipped if its uid is already there, so connect can use it, and its JSON description
        // is returned. Any other code is reported as an error that carries the code.
        lelinkServiceManager.addPinCodeServiceInfo(pinCode, new IPinCodeListener() {
            @Override
            public void onParceResult(int resultCode, LelinkServiceInfo lelinkServiceInfo) {
                if (resultCode == 1) {
                    //解析成功
                    addDevices(lelinkServiceInfo);
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("device", getDeviceObject(lelinkServiceInfo));
                    MouleUtil.succes(uzModuleContext, map, true);
                }else {
                    MouleUtil.error(uzModuleContext, "erorCode - " + resultCode, true);
                }
            }
        });
    }
    /**
     * 开始推视频
     */
    public void jsmethod_open(UZModuleContext moduleContext) {
        // Sends no reply to this context; playback progress is reported only through
        // playerListener events.
        String videoType = moduleContext.optString("videoType","online");
        String url = makeRealPath(moduleContext.optString("path"));
        int mediaType = moduleContext.optInt("mediaType",1);
        int position = moduleContext.optInt("startPosition",0);
        String loopmode = moduleContext.optString("loopMode");
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        //url地址类型
        if (mediaType == 2) {
            info.setType(101);
        }else if (mediaType == 6) {
            info.setType(101);
        }else if (mediaType == 3 || mediaType == 4) {
            info.setType(103);
        }else {
            info.setType(102);
        }
        // Only the exact string local sends the path as a local file; the default online and any
        // other value send it as a URL.
        if (TextUtils.equals(videoType,"local")) {
            info.setLocalPath(url);
        }else {
            info.setUrl(url);
        }
        // Loop mode names are matched case-sensitively, so All gives 2 while all, or an absent
        // name, gives -1.
        if (TextUtils.equals("Default",loopmode)) {
            info.setLoopMode(0);
        }else if (TextUtils.equals("SingleCycle",loopmode)) {
            info.setLoopMode(1);
        }else if (TextUtils.equals("All",loopmode)) {
            info.setLoopMode(2);
        }else {
            info.setLoopMode(-1);
        }
        info.setStartPosition(position);
        leLinkPlayer.setDataSource(info);
        leLinkPlayer.start();
    }
    /**
     * 暂停播放
     */
    public void jsmethod_pause(UZModuleContext moduleContext) {
        leLinkPlayer.pause();
        MouleUtil.succes(moduleContext);
    }
    /**
     * 继续播放
     */
    public void jsmethod_resumePlay(UZModuleContext moduleContext) {
        leLinkPlayer.resume();
        MouleUtil.succes(moduleContext);
    }
    /**
     * 跳转到已播放时间
     */
    public void jsmethod_seekTime(UZModuleContext moduleContext) {
        // playProgress goes straight to seekTo with no reply here; completion is reported through
        // onSeekComplete.
        int times = moduleContext.optInt("playProgress", 0);
        leLinkPlayer.seekTo(times);
    }
    /**
     * 停止播放
     */
    public void jsmethod_stop(UZModuleContext moduleContext) {
        // Sends no reply to this context.
        leLinkPlayer.stop();
    }
    /**
     * 设置音量
     */
    public void jsmethod_setVolume(UZModuleContext moduleContext) {
        // The key is the capitalised Volume; if it is missing, the volume is set to 0.
        int volume = moduleContext.optInt("Volume", 0);
        leLinkPlayer.setVolume(volume);
    }
    /**
     * 加大音量
     */
    public void jsmethod_addVolume(UZModuleContext moduleContext) {
        leLinkPlayer.addVolume();
    }
    /**
     * 降低音量
     */
    public void jsmethod_reduceVolume(UZModuleContext moduleContext) {
        leLinkPlayer.subVolume();
    }
    /**
     * 通过二维码字符串搜索设备
     */
    public void jsmethod_scanString(final UZModuleContext uzModuleContext) {
        String codeStringValue = uzModuleContext.optString("codeStringValue");
        // Same flow as getDeviceByPin: code 1 adds the device if its uid is new and returns its
        // description, and any other code is returned as an error.
        lelinkServiceManager.addQRServiceInfo(codeStringValue, new IQRCodeListener() {
            @Override
            public void onParceResult(int resultCode, LelinkServiceInfo lelinkServiceInfo) {
                if (resultCode == 1) {
                    //解析成功
                    addDevices(lelinkServiceInfo);
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("device", getDeviceObject(lelinkServiceInfo));
                    MouleUtil.succes(uzModuleContext, map, true);
                }else {
                    MouleUtil.error(uzModuleContext, "erorCode - " + resultCode, true);
                }
            }
        });
    }
    /**
     * 检查当前播放设备是否支持发送弹幕
     */
    public void jsmethod_canSupportPushBarrage(UZModuleContext moduleContext) {
        if (leLinkPlayer.isSupportDanmuku()) {
            MouleUtil.succes(moduleContext);
        }else {
            MouleUtil.error(moduleContext,"no support", true);
        }
    }
    /**
     * 发送弹幕数据
     */
    public void jsmethod_pushPriorityBarrage(UZModuleContext moduleContext) {
        // A missing style object is the only input rejected. Text, font size, color and display
        // time fall back to the empty string, 20, #fff and 0.
        JSONObject barrageStyle = moduleContext.optJSONObject("style");
        if (barrageStyle == null) {
            MouleUtil.error(moduleContext, "style parameter error" , true);
            return;
        }
        String text = barrageStyle.optString("text");
        int textSize = barrageStyle.optInt("fontSize", 20);
        String textColor = barrageStyle.optString("textColor", "#fff");
        int danmukuId = barrageStyle.optInt("danmukuId", -1);
        int displayTime = barrageStyle.optInt("displayTime", 0);

        DanmakuBean danmakuBean = new DanmakuBean();
        danmakuBean.setContent(text);
        danmakuBean.setFontColor(textColor);
        danmakuBean.setDisplayTime(displayTime);
        danmakuBean.setFontSize(textSize);
        // Sends no reply to this context.
        leLinkPlayer.sendDanmaku(danmakuBean);

    }

    /**
     * 设置事件回调监听
     */
    public void jsmethod_setMediaListener(UZModuleContext moduleContext) {
        // Replaces any earlier listener. Every playback callback in the superclass reports to this
        // context and sends nothing while it is null.
        playerListener = moduleContext;
    }

    /**
     * 开始镜像
     */
    public void jsmethod_mirror(UZModuleContext moduleContext) {
        // Mirroring is attached to the device recorded by onConnect and to the current activity,
        // so context() must be an Activity or the cast throws.
        if (connectedDevice == null) {
            MouleUtil.error(moduleContext, "no connected", true);
            return;
        }
        // Defaults are resolution level 3, bit rate level 5 and audio off.
        int resolutionLevel = moduleContext.optInt("resolutionLevel", 3);
        int bitRateLevel = moduleContext.optInt("bitRateLevel", 5);
        boolean audioEnable = moduleContext.optBoolean("audioEnable",false);
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(2);
        info.setActivity((Activity) context());
        info.setLelinkServiceInfo(connectedDevice);
        info.setMirrorAudioEnable(audioEnable);
        info.setResolutionLevel(resolutionLevel);
        info.setBitRateLevel(bitRateLevel);
        // Replaces any data source set by open; no reply is sent, and events go to playerListener.
        leLinkPlayer.setDataSource(info);
        leLinkPlayer.start();
    }

    /**
     * 停止镜像
     * */
    public void jsmethod_stopMirror(UZModuleContext moduleContext) {
        if (connectedDevice == null) {
            MouleUtil.error(moduleContext, "no connected", true);
            return;
        }
        // The same player call jsmethod_stop makes; only the connection check and the reply
        // differ.
        leLinkPlayer.stop();
        MouleUtil.succes(moduleContext);
    }
}
