package com.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Toast;

import com.baidu.aip.face.turnstile.APIService;
import com.baidu.aip.face.turnstile.Config;
import com.dorrobex.lbairdrop.LBAirDropModule;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;
import org.zywx.wbpalmstar.widgetone.WidgetOneApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import faceserver.FaceServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the two host engines (AppCan for uexBaiduDetect, APICloud for LBAirDrop) and
 * the device under Robolectric, and runs the JS calls of a call file (-Dcalls=..., default
 * examples/calls.txt). Not part of the default test run: mvn test -Dtest=PluginHostExample
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = WidgetOneApplication.class)
public class PluginHostExample {

    private Toast shownToast;

    @Test
    public void run() throws Exception {
        FaceServer server = startFaceServer();
        EUExBaiduDetect.onApplicationCreate(RuntimeEnvironment.getApplication());
        settle();
        printToast();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EUExBaiduDetect baiduDetect = new EUExBaiduDetect(host, new EBrowserView(host));
        LBAirDropModule airDrop = newLBAirDrop(host, true);
        Bitmap picture = drawPicture(Color.rgb(224, 172, 105));
        boolean cancelCamera = false;
        BufferedReader calls = new BufferedReader(new InputStreamReader(
                new FileInputStream(System.getProperty("calls", "examples/calls.txt")), "UTF-8"));
        for (String line; (line = calls.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] word = line.split("\\s+", 2);
            String[] call = word.length > 1 ? word[1].split("\\s+", 2) : new String[]{""};
            if ("camera".equals(word[0])) {
                cancelCamera = "cancel".equals(word[1]);
                picture = cancelCamera ? picture : BitmapFactory.decodeFile(word[1]);
            } else if ("receiver".equals(word[0])) {
                LelinkServiceManager.getInstance(host).addReceiver(new LelinkServiceInfo(new JSONObject(word[1])));
            } else if ("LBAirDrop".equals(word[0])) {
                callAirDrop(airDrop, call[0], call.length > 1 ? call[1] : "{}");
            } else if ("uexBaiduDetect".equals(word[0])) {
                JSONArray arguments = new JSONArray(call.length > 1 ? call[1] : "[]");
                String[] parm = new String[arguments.length()];
                for (int i = 0; i < parm.length; i++) {
                    Object argument = arguments.get(i);
                    parm[i] = argument instanceof String ? (String) argument : String.valueOf(argument);
                }
                EUExBaiduDetect.class.getMethod(call[0], String[].class).invoke(baiduDetect, (Object) parm);
                playDevice(host, baiduDetect, cancelCamera ? null : picture);
                cancelCamera = false;
            } else {
                System.out.println("unknown line: " + line);
            }
            settle();
            printToast();
        }
        calls.close();
        server.stop();
    }

    private void printToast() {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the face services' stand-in and points Config at it. */
    public static FaceServer startFaceServer() throws Exception {
        FaceServer server = FaceServer.start();
        Config.tokenUrl = server.url("oauth/2.0/token");
        Config.serverUrl = server.url("jeecg/");
        return server;
    }

    /** LBAirDrop as APICloud loads it, with or without the app's casting keys in its feature config. */
    public static LBAirDropModule newLBAirDrop(Activity host, boolean withKeys) {
        Map<String, String> feature = new HashMap<String, String>();
        if (withKeys) {
            feature.put("appID_android", "your-app-id");
            feature.put("AppSecret_android", "your-app-secret");
        }
        Map<String, Map<String, String>> features = new HashMap<String, Map<String, String>>();
        features.put("LBAirDrop", feature);
        return new LBAirDropModule(new UZWebView(host, features));
    }

    public static UZModuleContext callAirDrop(LBAirDropModule module, String method, String argument) throws Exception {
        UZModuleContext moduleContext = new UZModuleContext(method, new JSONObject(argument));
        LBAirDropModule.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, moduleContext);
        return moduleContext;
    }

    public static Bitmap drawPicture(int color) {
        Bitmap bitmap = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Waits for the face service workers and runs what they posted to the main thread. */
    public static void settle() throws InterruptedException {
        boolean waited;
        do {
            waited = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (APIService.WORKER_NAME.equals(thread.getName()) && thread.isAlive()) {
                    thread.join(20000);
                    waited = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (waited);
    }

    /**
     * The device's part: runs the screen a plug-in started, answers its camera request with the
     * picture (null: cancelled), and hands a for-result answer back to the plug-in.
     */
    @SuppressWarnings("unchecked")
    public static void playDevice(Activity host, EUExBase plugin, Bitmap picture) throws Exception {
        ShadowActivity.IntentForResult forResult = shadowOf(host).getNextStartedActivityForResult();
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started == null || started.getComponent() == null) {
            return;
        }
        Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, started).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        if (camera != null) {
            Intent data = picture == null ? null : new Intent().putExtra("data", picture);
            shadowOf(screen).callOnActivityResult(camera.requestCode, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
        settle();
        if (forResult != null && forResult.requestCode >= 0) {
            plugin.onActivityResult(forResult.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
    }
}
