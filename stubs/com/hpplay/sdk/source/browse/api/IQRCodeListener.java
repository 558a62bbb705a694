// Stand-in of the Lebo casting SDK: the receiver a QR string names (1), or another code and null.
package com.hpplay.sdk.source.browse.api;

public interface IQRCodeListener {

    void onParceResult(int resultCode, LelinkServiceInfo info);
}
