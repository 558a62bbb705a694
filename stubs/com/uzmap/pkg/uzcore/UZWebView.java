// Stand-in of the APICloud engine's web view (the engine cannot be had here): it holds the
// host Context and the app's feature config (module -> key -> value).
package com.uzmap.pkg.uzcore;

import android.content.Context;

import java.util.Map;

public class UZWebView {

    private final Context mContext;
    private final Map<String, Map<String, String>> mFeatures;

    public UZWebView(Context context, Map<String, Map<String, String>> features) {
        mContext = context;
        mFeatures = features;
    }

    public Context getContext() {
        return mContext;
    }

    public String getFeature(String module, String key) {
        Map<String, String> feature = mFeatures.get(module);
        return feature == null ? null : feature.get(key);
    }
}
