// Stand-in of the AppCan engine's plug-in base class: it keeps the context and the page, hands
// callbacks to the page as JavaScript, and starts activities for the plug-in.
package org.zywx.wbpalmstar.engine.universalex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;
import org.zywx.wbpalmstar.engine.EBrowserView;

public abstract class EUExBase {

    public Context mContext;
    protected EBrowserView mBrwView;

    public EUExBase(Context context, EBrowserView view) {
        mContext = context;
        mBrwView = view;
    }

    /**
     * Gives the page the callback id, hasNext and the arguments: strings quoted, anything else
     * (numbers, org.json and Gson JSON) as its own text.
     */
    public void callbackToJs(int callbackId, boolean hasNext, Object... args) {
        StringBuilder js = new StringBuilder("javascript:uexCallback.callback(");
        js.append(callbackId).append(',').append(hasNext ? 1 : 0);
        for (Object arg : args) {
            js.append(',').append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        mBrwView.loadUrl(js.append(");").toString());
    }

    /** Only an Activity context can start for a result; another context throws. */
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected abstract boolean clean();
}
