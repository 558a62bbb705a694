// Stand-in of the APICloud engine's module base class: context, feature config and real paths.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

public class UZModule {

    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    public Context context() {
        return mWebView.getContext();
    }

    public String getFeatureValue(String module, String key) {
        return mWebView.getFeature(module, key);
    }

    /** fs:// is the app's files folder and cache:// its cache folder; other paths stay as they are. */
    public String makeRealPath(String path) {
        if (path.startsWith("fs://")) {
            return new File(context().getFilesDir(), path.substring(5)).getAbsolutePath();
        }
        if (path.startsWith("cache://")) {
            return new File(context().getCacheDir(), path.substring(8)).getAbsolutePath();
        }
        return path;
    }
}
