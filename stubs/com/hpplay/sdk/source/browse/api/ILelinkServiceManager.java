// Stand-in of the Lebo casting SDK: finding receivers on the local network.
package com.hpplay.sdk.source.browse.api;

public interface ILelinkServiceManager {

    void setLelinkSetting(LelinkSetting setting);

    void setOnBrowseListener(IBrowseListener listener);

    void browse(int type);

    void stopBrowse();

    void addPinCodeServiceInfo(String pinCode, IPinCodeListener listener);

    void addQRServiceInfo(String qrCode, IQRCodeListener listener);
}
