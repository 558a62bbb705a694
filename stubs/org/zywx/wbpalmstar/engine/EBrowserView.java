// Stand-in of the AppCan engine's page web view (the engine cannot be had here): it keeps each
// JavaScript call that a plug-in hands the page, and shows it on the console.
package org.zywx.wbpalmstar.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EBrowserView {

    private final List<String> mLoadedUrls = new ArrayList<String>();

    /** The page belongs to the host activity given here. */
    public EBrowserView(Context context) {
    }

    public void loadUrl(String url) {
        mLoadedUrls.add(url);
        System.out.println("[uexBaiduDetect] " + url);
    }

    public List<String> getLoadedUrls() {
        return mLoadedUrls;
    }
}
