package com.dorrobex.lbairdrop.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers a script call in APICloud's form: ret holds "status" and the map's entries; err holds
 * "msg". delete tells the engine to drop the callback after this answer; the short forms drop it.
 */
public class MouleUtil {

    public static void succes(UZModuleContext moduleContext) {
        succes(moduleContext, null, true);
    }

    public static void succes(UZModuleContext moduleContext, HashMap<String, Object> map, boolean delete) {
        // Entries go in after status, so a "status" key in the map replaces it.
        moduleContext.success(ret(true, map), delete);
    }

    public static void error(UZModuleContext moduleContext, String msg) {
        error(moduleContext, msg, true);
    }

    public static void error(UZModuleContext moduleContext, String msg, boolean delete) {
        JSONObject err = new JSONObject();
        try {
            err.put("msg", msg);
        } catch (JSONException e) {
            // The answer is still sent, without msg.
            e.printStackTrace();
        }
        // ret carries status false; the message travels in the second, error object.
        moduleContext.error(ret(false, null), err, delete);
    }

    public static void error(UZModuleContext moduleContext, HashMap<String, Object> map, boolean delete) {
        moduleContext.error(ret(false, map), null, delete);
    }

    private static JSONObject ret(boolean status, HashMap<String, Object> map) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // org.json rejects a NaN or infinite number here; that entry and any after it
                    // are then left out.
                    ret.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
