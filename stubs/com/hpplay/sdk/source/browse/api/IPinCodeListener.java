// Stand-in of the Lebo casting SDK: the receiver a pin code names (1), or another code and null.
package com.hpplay.sdk.source.browse.api;

public interface IPinCodeListener {

    void onParceResult(int resultCode, LelinkServiceInfo info);
}
