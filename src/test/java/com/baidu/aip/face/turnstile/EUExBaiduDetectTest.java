/*
 * Robolectric tests that drive the plug-in the way JavaScript would: each one calls an
 * EUExBaiduDetect method and checks the uexCallback URL that it loads into the page. A FaceServer
 * is started before each test and stopped after it. Pictures reach the camera through the
 * PluginHostExample helpers, and settle is called wherever an answer comes from APIService's
 * worker thread, before the assertions. The tests cover the licence tip and cancel in collection,
 * registering then recognising, missing registration fields, start-up token handling, saving and
 * reading tracker settings, and an OAuth error reaching onError.
 */
package com.baidu.aip.face.turnstile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.baidu.aip.face.turnstile.exception.FaceError;
import com.baidu.aip.face.turnstile.model.AccessToken;
import com.baidu.aip.face.turnstile.utils.OnResultListener;
import com.baidu.idl.facesdk.FaceTracker;
import com.cn.dratara.model.IFaceConfigKey;
import com.cn.dratara.util.PreferencesUtils;
import com.test.EUExBaiduDetect;
import com.test.PluginHostExample;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.widgetone.WidgetOneApplication;

import java.util.List;

import faceserver.FaceServer;

import static com.test.PluginHostExample.drawPicture;
import static com.test.PluginHostExample.playDevice;
import static com.test.PluginHostExample.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = WidgetOneApplication.class)
public class EUExBaiduDetectTest {

    private FaceServer server;
    private Activity host;
    private EBrowserView page;
    private EUExBaiduDetect plugin;

    @Before
    public void setUp() throws Exception {
        server = PluginHostExample.startFaceServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        page = new EBrowserView(host);
        plugin = new EUExBaiduDetect(host, page);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The most recent callback URL; the call throws if the page has loaded nothing.
     */
    private String lastCallback() {
        List<String> urls = page.getLoadedUrls();
        return urls.get(urls.size() - 1);
    }

    /** Face collection from the plug-in's call, entering DetectActivity behind the tracker. */
    private String identify(Bitmap face) throws Exception {
        // Callback id 8; the started intent and request code are taken from the host's shadow so
        // the activity can be built from them.
        plugin.dratara_baidufacedetect(new String[]{"8"});
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        DetectActivity detect = Robolectric.buildActivity(DetectActivity.class, started.intent).setup().get();
        // The face goes straight to onFaceDetected, so the tracker check in onActivityResult never
        // runs for it.
        detect.onFaceDetected(face);
        settle();
        // The activity's result is handed back to the plug-in by hand, as the system would do
        // after finish.
        plugin.onActivityResult(started.requestCode, shadowOf(detect).getResultCode(), shadowOf(detect).getResultIntent());
        return lastCallback();
    }

    @Test
    public void collectionAnswersTheLicenceTipOrCancel() throws Exception {
        // For a plain grey picture the assertion expects the LICENSE_NOT_INIT tip as the result
        // text under callback id 5.
        plugin.dratara_baidufacedetect(new String[]{"5"});
        playDevice(host, plugin, drawPicture(Color.GRAY));
        assertEquals("javascript:uexCallback.callback(5,0,0,{\"result\":\""
                + ResourceSettings.getTip(FaceTracker.ErrCode.LICENSE_NOT_INIT) + "\"});", lastCallback());
        plugin.dratara_baidufacedetect(new String[]{"6"});
        // With no picture the camera is answered as cancelled, and the callback carries "cancel"
        // with 1 as its third argument.
        playDevice(host, plugin, null);
        assertEquals("javascript:uexCallback.callback(6,0,1,{\"result\":\"cancel\"});", lastCallback());
    }

    @Test
    public void registeredFaceIsRecognisedAndOthersAreNot() throws Exception {
        // Application start-up runs first, and settle lets its worker-thread answer arrive before
        // any face call.
        EUExBaiduDetect.onApplicationCreate(RuntimeEnvironment.getApplication());
        settle();
        Bitmap face = drawPicture(Color.rgb(224, 172, 105));
        // The arguments are the registration JSON and callback id 7; success is seen only as
        // RegisterActivity's toast.
        plugin.dratara_faceregister(new String[]{"{\"name\":\"张三\",\"mobile\":\"13800000000\"}", "7"});
        playDevice(host, plugin, face);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        String recognised = identify(face);
        assertTrue(recognised, recognised.startsWith("javascript:uexCallback.callback(8,0,0,{"));
        assertTrue(recognised, recognised.contains("\"name\":\"张三\"") && recognised.contains("\"doorIsOpen\":true"));
        // A plain blue picture of another size is expected to match no one and to answer 未识别.
        Bitmap stranger = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        stranger.eraseColor(Color.BLUE);
        assertEquals("javascript:uexCallback.callback(8,0,0,{\"result\":\"未识别\"});", identify(stranger));
        // With the server stopped the post fails, so identify reports 网络请求失败 from APIService's
        // catch-all.
        server.stop();
        assertTrue(identify(face).contains("网络请求失败"));
    }

    @Test
    public void registrationNeedsNameAndMobile() throws Exception {
        // Without a mobile number, the answer is expected at once with 1 as the third argument and
        // a plain string as the result.
        plugin.dratara_faceregister(new String[]{"{\"name\":\"张三\"}", "9"});
        assertEquals("javascript:uexCallback.callback(9,0,1,\"传递姓名或者手机号码为空！\");", lastCallback());
    }

    @Test
    public void startUpToastsOnceTheTokenArrives() throws Exception {
        // Start-up with an activity context gives no toast; only the application context gives
        // 启动成功, once the token call has answered.
        EUExBaiduDetect.onApplicationCreate(host);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        EUExBaiduDetect.onApplicationCreate(RuntimeEnvironment.getApplication());
        settle();
        assertEquals("启动成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAreSavedAndReadBack() throws Exception {
        // An empty argument with no callback id loads no URL at all.
        plugin.dratara_facetrackerpropset(new String[]{""});
        assertTrue(page.getLoadedUrls().isEmpty());
        String settings = "{\"minFaceSize\":120,\"isVerifyLive\":true}";
        plugin.dratara_facetrackerpropset(new String[]{settings, "3"});
        // This second save has no callback id, and the assertions expect it to answer with id -1
        // and the failure text.
        plugin.dratara_facetrackerpropset(new String[]{settings});
        plugin.dratara_facepropreaddisplay(new String[]{"4"});
        settle();
        // minFaceSize is stored as an int under IFaceConfigKey.MINFACE_SIZE.
        assertEquals(120, PreferencesUtils.getInt(host, IFaceConfigKey.MINFACE_SIZE, 0));
        List<String> urls = page.getLoadedUrls();
        assertEquals("javascript:uexCallback.callback(3,0,0,\"人脸采集参数设置成功！\");", urls.get(0));
        assertEquals("javascript:uexCallback.callback(-1,0,1,\"人脸采集参数设置失败！\");", urls.get(1));
        assertTrue(urls.get(2).startsWith("javascript:uexCallback.callback(4,0,0,{"));
        assertTrue(urls.get(2).contains("\"minFaceSize\":120") && urls.get(2).contains("\"isVerifyLive\":true"));
    }

    @Test
    public void tokenErrorAnswerReachesOnError() throws Exception {
        final FaceError[] error = new FaceError[1];
        // An empty key and secret go to Config.tokenUrl, and the "error" key in the answer makes
        // ResultParser raise SERVER_ERROR, which must arrive through onError.
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                fail("token without a client id");
            }

            @Override
            public void onError(FaceError faceError) {
                error[0] = faceError;
            }
        }, "", "");
        // The listener runs on the worker thread, so the array is read only after settle.
        settle();
        assertEquals(FaceError.SERVER_ERROR, error[0].getErrorCode());
        assertTrue(error[0].getMessage().contains("invalid_client"));
    }
}
