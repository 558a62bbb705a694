/*
 * Robolectric tests for LBAirDropModule's script calls. callAirDrop runs a named method with a
 * JSON argument, and the UZModuleContext it returns keeps each answer as text in order, with
 * success answers starting with "success ". Before each test a receiver with its own uid and pin
 * code is added through LelinkServiceManager. The tests check browsing with and without app keys,
 * finding a receiver by pin or by QR string, connecting and disconnecting, player events reaching
 * the media listener, and barrage and mirror needing a connection.
 */
package com.dorrobex.lbairdrop;

import android.app.Activity;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.test.PluginHostExample.callAirDrop;
import static com.test.PluginHostExample.newLBAirDrop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LBAirDropModuleTest {

    /**
     * Static, so the count keeps growing from test to test; the third test to run uses uid tv-3
     * and pin pin-3.
     */
    private static int receivers;

    private Activity host;
    private LBAirDropModule module;
    private String uid;
    private String pinCode;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // true builds the module with app keys; searchListListsReceiversOnlyWithTheAppKeys builds
        // one with false to get BROWSE_ERROR_AUTH.
        module = newLBAirDrop(host, true);
        // the stand-in network outlives a test: each test places a receiver of its own
        receivers++;
        uid = "tv-" + receivers;
        pinCode = "pin-" + receivers;
        LelinkServiceManager.getInstance(host).addReceiver(new LelinkServiceInfo(
                new JSONObject().put("uid", uid).put("name", "电视" + receivers).put("pinCode", pinCode)));
    }

    private UZModuleContext call(String method, String argument) throws Exception {
        return callAirDrop(module, method, argument);
    }

    private static String last(UZModuleContext moduleContext) {
        // Answers are kept in order, so this is the latest one; an empty list throws.
        return moduleContext.answers.get(moduleContext.answers.size() - 1);
    }

    private UZModuleContext connect() throws Exception {
        // Finds the receiver by pin and then connects to its uid; the connect context is returned
        // because later connection events arrive on it.
        call("getDeviceByPin", "{\"pinCode\":\"" + pinCode + "\"}");
        return call("connect", "{\"uid\":\"" + uid + "\"}");
    }

    private static List<String> eventTypes(UZModuleContext listener) throws Exception {
        List<String> types = new ArrayList<String>();
        for (String answer : listener.answers) {
            // Strips the "success " prefix and reads eventType, so an error answer here fails the
            // JSON parse.
            types.add(new JSONObject(answer.substring("success ".length())).getString("eventType"));
        }
        return types;
    }

    @Test
    public void searchListListsReceiversOnlyWithTheAppKeys() throws Exception {
        assertTrue(last(call("searchList", "{}")).contains("\"tvUID\":\"" + uid + "\""));
        UZModuleContext denied = callAirDrop(newLBAirDrop(host, false), "searchList", "{}");
        assertTrue(last(denied).contains("BROWSE_ERROR_AUTH"));
    }

    @Test
    public void pinCodeAndQrStringFindTheReceiver() throws Exception {
        assertTrue(last(call("getDeviceByPin", "{\"pinCode\":\"" + pinCode + "\"}")).contains("\"tvUID\":\"" + uid + "\""));
        assertTrue(last(call("scanString", "{\"codeStringValue\":\"lelink://qr?uid=" + uid + "\"}")).contains("\"tvUID\":\"" + uid + "\""));
        // An unknown pin and an unknown QR string both answer with the text erorCode - 0.
        assertTrue(last(call("getDeviceByPin", "{\"pinCode\":\"unknown\"}")).contains("erorCode - 0"));
        assertTrue(last(call("scanString", "{\"codeStringValue\":\"unknown\"}")).contains("erorCode - 0"));
    }

    @Test
    public void connectAndDisconnect() throws Exception {
        assertTrue(last(call("disConnect", "{}")).contains("no connected devices"));
        assertTrue(last(call("connect", "{\"uid\":\"nobody\"}")).contains("no this devices"));
        UZModuleContext connection = connect();
        String connected = last(connection);
        assertTrue(connected.contains("\"eventType\":\"connect\"") && connected.contains("\"connectType\":\"Lelink\""));
        assertTrue(last(call("disConnect", "{}")).contains("\"status\":true"));
        // The disconnect event arrives on the context of the earlier connect call, not on the
        // disConnect call.
        assertTrue(last(connection).contains("\"eventType\":\"disConnect\""));
        assertTrue(last(call("disConnect", "{}")).contains("no connected devices"));
    }

    @Test
    public void playerEventsReachTheMediaListener() throws Exception {
        UZModuleContext listener = call("setMediaListener", "{}");
        // Opening before any connection produces the first event, error.
        call("open", "{\"path\":\"http://media.example/a.mp4\"}");
        connect();
        call("open", "{\"path\":\"fs://a.mp4\",\"videoType\":\"local\"}");
        call("pause", "{}");
        call("resumePlay", "{}");
        call("seekTime", "{\"playProgress\":30}");
        call("stop", "{}");
        call("setVolume", "{\"Volume\":150}");
        // The local open yields loading and then start, resumePlay yields a second start, and
        // connect adds nothing to this listener.
        assertEquals(Arrays.asList("error", "loading", "start", "pause", "start", "seekComplete", "stop", "volumeChanged"),
                eventTypes(listener));
        // Index 5 is seekComplete, carrying the 30 passed to seekTime.
        assertTrue(listener.answers.get(5).contains("\"seekPosition\":30"));
        assertTrue(last(listener).contains("\"volumePercent\":1"));
    }

    @Test
    public void barrageAndMirrorNeedAConnection() throws Exception {
        // Before a connection, barrage support is refused and mirror reports that nothing is
        // connected.
        assertTrue(last(call("canSupportPushBarrage", "{}")).contains("no support"));
        assertTrue(last(call("mirror", "{}")).contains("no connected"));
        connect();
        assertTrue(last(call("canSupportPushBarrage", "{}")).contains("\"status\":true"));
        // An empty argument is rejected because it has no style.
        assertTrue(last(call("pushPriorityBarrage", "{}")).contains("style parameter error"));
        UZModuleContext listener = call("setMediaListener", "{}");
        call("mirror", "{\"audioEnable\":true}");
        // A listener set after connect sees only mirror's start.
        assertEquals(Arrays.asList("start"), eventTypes(listener));
    }
}
