// Stand-in of the Lebo casting SDK's service manager: the receivers placed on this stand-in's
// network (by the example or a test) are what browsing, pin codes and QR strings find.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LelinkServiceManager implements ILelinkServiceManager {

    private static LelinkServiceManager instance;

    private final List<LelinkServiceInfo> receivers = new ArrayList<LelinkServiceInfo>();
    private LelinkSetting setting;
    private IBrowseListener browseListener;
    private boolean browsing;

    public static synchronized LelinkServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LelinkServiceManager();
        }
        return instance;
    }

    /** A receiver joins the network; while browsing it is reported at once. */
    public void addReceiver(LelinkServiceInfo receiver) {
        receivers.add(receiver);
        if (browsing) {
            browseListener.onBrowse(1, new ArrayList<LelinkServiceInfo>(receivers));
        }
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
        this.setting = setting;
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        browseListener = listener;
    }

    @Override
    public void browse(int type) {
        if (setting == null || !setting.isAuthorised()) {
            browsing = false;
            browseListener.onBrowse(-1, new ArrayList<LelinkServiceInfo>());
            return;
        }
        browsing = true;
        browseListener.onBrowse(1, new ArrayList<LelinkServiceInfo>(receivers));
    }

    @Override
    public void stopBrowse() {
        browsing = false;
    }

    @Override
    public void addPinCodeServiceInfo(String pinCode, IPinCodeListener listener) {
        for (LelinkServiceInfo receiver : receivers) {
            if (!TextUtils.isEmpty(pinCode) && TextUtils.equals(receiver.getPinCode(), pinCode)) {
                listener.onParceResult(1, receiver);
                return;
            }
        }
        listener.onParceResult(0, null);
    }

    /** The QR string a receiver shows holds its uid. */
    @Override
    public void addQRServiceInfo(String qrCode, IQRCodeListener listener) {
        for (LelinkServiceInfo receiver : receivers) {
            if (qrCode != null && !TextUtils.isEmpty(receiver.getUid()) && qrCode.contains(receiver.getUid())) {
                listener.onParceResult(1, receiver);
                return;
            }
        }
        listener.onParceResult(0, null);
    }
}
