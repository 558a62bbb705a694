/*
 * Receives the SDK's browse, connection and player callbacks and forwards them as maps to the
 * script contexts that the jsmethod calls stored. Each callback sends nothing when its context is
 * null. It owns the list of found devices, which is kept free of repeated uids and shared by
 * connect lookups and by pin or QR results, and it tracks the device from the last onConnect. The
 * player is created here with this object as its player and connect listener, so playback and
 * connection events come back to this class.
 */
package com.dorrobex.lbairdrop;

import android.text.TextUtils;

import com.dorrobex.lbairdrop.Utils.MouleUtil;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListenerModule extends LeBoBaseModule implements IBrowseListener,IConnectListener,ILelinkPlayerListener  {

    /**
     * Set by searchList, connect and setMediaListener in turn. Each is reused for every later
     * event of its kind until it is replaced.
     */
    UZModuleContext searchListener;
    UZModuleContext connectListener;
    UZModuleContext playerListener;

    /**
     * No two entries share a uid, since both adding paths check it first; searchList empties the
     * list.
     */
    List<LelinkServiceInfo> searchedDevice = new ArrayList<LelinkServiceInfo>();
    /**
     * Set by onConnect and cleared by a successful disConnect; mirror and stopMirror refuse to run
     * while it is null.
     */
    LelinkServiceInfo connectedDevice;

    public ListenerModule(UZWebView webView) {
        super(webView);
        // Created in this constructor, so subclasses can use leLinkPlayer as soon as super
        // returns.
        leLinkPlayer = new LelinkPlayer(context());
        leLinkPlayer.setPlayerListener(this);
        leLinkPlayer.setConnectListener(this);
    }

    @Override
    public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {

        // Results that arrive before any searchList call are dropped and are not stored either.
        if (searchListener == null) return;

        // Code -1 is reported as BROWSE_ERROR_AUTH; codes other than -1 and 1 send nothing.
        if (resultCode == -1) {
            MouleUtil.error(searchListener,"BROWSE_ERROR_AUTH");
        }else if (resultCode ==1){
            // Stored before reporting so connect can find these devices. The script receives the
            // whole batch, including devices already stored.
            addAllList(list);
            callBackBrowsers(list);
        }
    }

    private void addAllList(List<LelinkServiceInfo> list) {

        // Each new device is checked against the list as it grows, so duplicates inside one batch
        // are skipped too. For example, a batch of [A, B, A] against an empty list stores only A
        // and B.
        for (int i = 0;i < list.size();i++){
            boolean contained = false;
            for (int j = 0;j < searchedDevice.size();j++) {
                if (TextUtils.equals(searchedDevice.get(j).getUid(), list.get(i).getUid())) {
                    //已经包含
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                searchedDevice.add(list.get(i));
            }
        }
    }

    /**
     * Adds one device unless its uid is already stored; the pin and QR lookups use it.
     */
    protected void addDevices(LelinkServiceInfo serviceInfo) {
        for (LelinkServiceInfo device : searchedDevice) {
            if (TextUtils.equals(device.getUid(), serviceInfo.getUid())) {
                return;
            }
        }
        searchedDevice.add(serviceInfo);
    }

    private void callBackBrowsers(List<LelinkServiceInfo> list) {

        JSONArray jsonArray = new JSONArray();

        for (int i = 0;i < list.size();i++) {
            jsonArray.put(getDeviceObject(list.get(i)));
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("data",jsonArray);
        MouleUtil.succes(searchListener, map,false);

    }

    /**
     * Maps device getters to the fixed key names the script reads, such as receviverPackageName, w
     * and h. On a JSONException the keys already put are still returned.
     */
    protected JSONObject getDeviceObject(LelinkServiceInfo serviceInfo) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tvUID",serviceInfo.getUid());
            jsonObject.put("lelinkServiceName",serviceInfo.getName());
            jsonObject.put("ipAddress",serviceInfo.getIp());
            jsonObject.put("remotePort",serviceInfo.getRemotePort());
            jsonObject.put("port",serviceInfo.getPort());
            jsonObject.put("receviverPackageName",serviceInfo.getPackageName());
            jsonObject.put("hasNewVersion",serviceInfo.hasNewVersion());
            jsonObject.put("alias",serviceInfo.getAlias());
            jsonObject.put("isConnected",serviceInfo.isConnect());
            jsonObject.put("isOnline",serviceInfo.isOnLine());
            jsonObject.put("isLocalWifi",serviceInfo.isLocalWifi());
            jsonObject.put("types",serviceInfo.getTypes());
            jsonObject.put("channel",serviceInfo.getChannel());
            jsonObject.put("pinCode",serviceInfo.getPinCode());
            jsonObject.put("w",serviceInfo.getW());
            jsonObject.put("h",serviceInfo.getH());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void onConnect(LelinkServiceInfo lelinkServiceInfo, int protocol) {
        // Recorded before the listener check, so connectedDevice is set even when no connect
        // context is waiting.
        connectedDevice = lelinkServiceInfo;
        if (connectListener != null) {
            String connectType = "";
            // Protocols 1, 3 and 5 map to named types; any other value, for example 2, is reported
            // as IM.
            if (protocol == 1) {
                connectType = "Lelink";
            }else if (protocol == 3) {
                connectType = "DLNA";
            }else if (protocol == 5) {
                connectType = "NEW_LELINK";
            }else {
                connectType = "IM";
            }
            HashMap<String,Object> map = new HashMap<>();
            map.put("eventType", "connect");
            map.put("connectType" , connectType);
            map.put("uid", lelinkServiceInfo.getUid());
            // false keeps the callback open for the later disConnect and connectError events.
            MouleUtil.succes(connectListener, map, false);
        }
    }

    @Override
    public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int what, int extra) {

        // Both reported codes go through error: 212000 as disConnect and 212010 as connectError
        // with extra as errorCode. Any other what value sends nothing.
        if (connectListener == null) return;

        HashMap<String,Object> map = new HashMap<>();
        map.put("uid",lelinkServiceInfo.getUid());

        if (what == 212000) {
            map.put("eventType", "disConnect");
            MouleUtil.error(connectListener, map, true);
        }else if (what == 212010) {
            map.put("eventType", "connectError");
            map.put("errorCode", extra);
            MouleUtil.error(connectListener, map, true);
        }
    }

    @Override
    public void onLoading() {
        playCallback("loading");
    }

    @Override
    public void onStart() {
        playCallback("start");
    }

    @Override
    public void onPause() {
        playCallback("pause");
    }

    @Override
    public void onCompletion() {
        playCallback("completion");
    }

    @Override
    public void onStop() {
        playCallback("stop");
    }

    @Override
    public void onSeekComplete(int position) {
        if (playerListener != null){
            HashMap<String,Object> map = new HashMap<>();
            map.put("eventType", "seekComplete");
            map.put("seekPosition", position);
            MouleUtil.succes(playerListener,map,false);
        }
    }

    /**
     * Player errors are sent through succes, not error, with what and extra as errorCode1 and
     * errorCode2. The script tells them apart only by eventType.
     */
    @Override
    public void onError(int what, int extra) {
        if (playerListener != null){
            HashMap<String,Object> map = new HashMap<>();
            map.put("eventType", "error");
            map.put("errorCode1", what);
            map.put("errorCode2", extra);
            MouleUtil.succes(playerListener,map,false);
        }
    }

    /**
     * Info events are not forwarded to the script.
     */
    @Override
    public void onInfo(int what, int extra) {

    }

    @Override
    public void onVolumeChanged(float volumePercent) {
        if (playerListener != null){
            HashMap<String,Object> map = new HashMap<>();
            map.put("eventType", "volumeChanged");
            map.put("volumePercent", volumePercent);
            MouleUtil.succes(playerListener,map,false);
        }
    }

    @Override
    public void onPositionUpdate(long duration, long position) {
        if (playerListener != null){
            HashMap<String,Object> map = new HashMap<>();
            // The event name PositionUpdate is capitalised, unlike the other event types.
            map.put("eventType", "PositionUpdate");
            map.put("duration", duration);
            map.put("position", position);
            MouleUtil.succes(playerListener,map,false);
        }
    }

    /**
     * Shared by the events that carry nothing but an eventType.
     */
    private void playCallback(String eventType) {
        if (playerListener != null){
            HashMap<String,Object> map = new HashMap<>();
            map.put("eventType", eventType);
            MouleUtil.succes(playerListener,map,false);
        }
    }

}
