// Stand-in of one JavaScript call into an APICloud module: it reads the call's JSON object and
// delivers the answers to the JS side (kept, and shown on the console). A callback deleted by an
// answer receives nothing more, as in the engine.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UZModuleContext {

    private final String mMethod;
    private final JSONObject mParams;
    private boolean mDeleted;
    public final List<String> answers = new ArrayList<String>();

    public UZModuleContext(String method, JSONObject params) {
        mMethod = method;
        mParams = params;
    }

    public int optInt(String key) {
        return mParams.optInt(key);
    }

    public int optInt(String key, int defaultValue) {
        return mParams.optInt(key, defaultValue);
    }

    /** A missing key reads "". */
    public String optString(String key) {
        return mParams.optString(key);
    }

    public String optString(String key, String defaultValue) {
        return mParams.optString(key, defaultValue);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        return mParams.optBoolean(key, defaultValue);
    }

    public JSONObject optJSONObject(String key) {
        return mParams.optJSONObject(key);
    }

    public void success(JSONObject ret, boolean delete) {
        deliver("success " + ret, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        deliver("error " + ret + (err == null ? "" : " err " + err), delete);
    }

    private void deliver(String answer, boolean delete) {
        if (mDeleted) {
            return;
        }
        mDeleted = delete;
        answers.add(answer);
        System.out.println("[LBAirDrop." + mMethod + "] " + answer);
    }
}
