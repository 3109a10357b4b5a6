/*
 * Checks what MainActivity sends to the game script when it starts and when the game asks for the
 * user id or the server settings. Each test gets a fresh loopback HTTP server on a free port,
 * whose address is handed to FHUnit through the fhdata.server property. The server answers with
 * whatever `served` holds and records the request path in `asked`. Game messages are read back
 * from the "Unity" log that UnityPlayer.UnitySendMessage writes to.
 */
package com.jalvazo.UnLuckBear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Game start, server settings and user id, as the game calls them on MainActivity; the data server is a loopback one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer server;
    private String served;
    private String asked;

    @Before
    public void serveOnLoopback() throws Exception {
        // Port 0 lets the system pick a free port, so runs never clash over a fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked = exchange.getRequestURI().toString();
            byte[] body = served.getBytes(StandardCharsets.UTF_8);
            // With sendResponseHeaders, a length of 0 means a chunked body of unknown size, so an
            // empty answer must pass -1, which means no body at all. A 24-byte answer passes 24.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // FHUnit.init prefers this property to the address MainActivity hands it, so getCS reaches
        // this server and asks for /GameServer/getCS.
        System.setProperty("fhdata.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/GameServer");
        Application app = RuntimeEnvironment.getApplication();
        // FHUnit.init stores ANDROID_ID as PhoneData.uid, and TalkingDataGA.getDeviceId returns
        // it, so getUID should report a1b2c3d4.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // MtPay.getOperator maps 46003 to "ctcc", and FHUnit.init stores it as PhoneData.carrier.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46003");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property lets FHUnit.init in later test classes fall back to the address it
        // is handed.
        System.clearProperty("fhdata.server");
    }

    /**
     * Returns each "Unity" log message in the order it was logged; SDK_DXTest reuses it.
     */
    static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static MainActivity startGame() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startSendsChannelVersionAndCarrierFromDeviceAndManifest() {
        startGame();
        // The test expects exactly these three messages, in this order, from start alone.
        assertEquals(List.of("UnLuckyBearController.getCid(default~1.0~倒霉熊奇幻大冒险:0~1)",
                "UnLuckyBearController.setSbGuangdian(false)",
                "UnLuckyBearController.setCarrier(46003)"), gameMessages());
    }

    @Test
    public void getUIDSendsTheDeviceId() {
        startGame().getUID("onUid");
        assertTrue(gameMessages().contains("UnLuckyBearController.onUid(a1b2c3d4)"));
    }

    @Test
    public void getCSSendsTheServersJsonObjectWhole() throws Exception {
        served = "{\"level\":3,\"shop\":\"open\"}";
        startGame().getCS("onCS");
        String sent = null;
        // getCS answers on its own thread, so this polls up to 100 times, 50 ms apart (about 5 s).
        // The sleep sits in the update clause, so it runs after each pass.
        for (int i = 0; i < 100 && sent == null; i++, Thread.sleep(50)) {
            for (String message : gameMessages()) {
                sent = message.startsWith("UnLuckyBearController.onCS(") ? message : sent;
            }
        }
        // `asked` is set on the server's thread and holds the path and query; 1.0 is the app's
        // versionName.
        assertEquals("/GameServer/getCS?gameVer=1.0", asked);
        // Each pair is checked on its own, so the assertion does not depend on the order in which
        // the keys are written.
        assertTrue(sent, sent.contains("\"level\":3") && sent.contains("\"shop\":\"open\""));
    }

    @Test
    public void getCSSendsNothingWhenTheAnswerIsNoJsonObject() throws Exception {
        MainActivity game = startGame();
        PrintStream stdout = System.out;
        // An HTML page and an empty body both end in the listener's onFail inside FHUnit.getCS
        // rather than onSuccess.
        for (String answer : new String[] {"<html>busy</html>", ""}) {
            served = answer;
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            // Standard output is captured to catch the 错误= marker; the finally block restores it
            // even if waiting fails.
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            try {
                game.getCS("onCS");
                for (int i = 0; i < 100 && !printed.toString("UTF-8").contains("错误="); i++) {
                    Thread.sleep(50);
                }
            } finally {
                System.setOut(stdout);
            }
            assertTrue(answer, printed.toString("UTF-8").contains("错误="));
        }
        // 3 is just the start messages, so neither failed answer added an onCS message.
        assertEquals(3, gameMessages().size());
    }
}
