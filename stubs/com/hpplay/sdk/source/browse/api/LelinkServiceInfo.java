// Stand-in of the Lebo casting SDK: one receiver (a TV) on the network, made from its fields.
package com.hpplay.sdk.source.browse.api;

import org.json.JSONObject;

public class LelinkServiceInfo {

    private final JSONObject fields;
    private boolean connect;

    /** fields: uid, name, ip, remotePort, port, packageName, hasNewVersion, alias, isOnLine,
     * isLocalWifi, types, channel, pinCode, w, h. */
    public LelinkServiceInfo(JSONObject fields) {
        this.fields = fields;
    }

    public String getUid() {
        return fields.optString("uid");
    }

    public String getName() {
        return fields.optString("name");
    }

    public String getIp() {
        return fields.optString("ip");
    }

    public int getRemotePort() {
        return fields.optInt("remotePort");
    }

    public int getPort() {
        return fields.optInt("port");
    }

    public String getPackageName() {
        return fields.optString("packageName");
    }

    public boolean hasNewVersion() {
        return fields.optBoolean("hasNewVersion");
    }

    public String getAlias() {
        return fields.optString("alias");
    }

    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }

    public boolean isOnLine() {
        return fields.optBoolean("isOnLine", true);
    }

    public boolean isLocalWifi() {
        return fields.optBoolean("isLocalWifi", true);
    }

    public String getTypes() {
        return fields.optString("types");
    }

    public String getChannel() {
        return fields.optString("channel");
    }

    public String getPinCode() {
        return fields.optString("pinCode");
    }

    public int getW() {
        return fields.optInt("w");
    }

    public int getH() {
        return fields.optInt("h");
    }
}
