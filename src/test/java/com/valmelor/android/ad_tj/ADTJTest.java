/*
 * Robolectric tests send each kind of ad event through ADTJ to a local HTTP server and check what
 * arrives. NetManager takes its base address from a system property, so each test points it at its
 * own server, and tearDown clears the property and stops the server. The posts complete
 * asynchronously, so await() polls until a condition holds. Error replies are counted from
 * messages logged under the AnalyticsEvents tag.
 */
package com.valmelor.android.ad_tj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valmelor.android.base_api_net.NetManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import statsserver.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class ADTJTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(NetManager.BASE_URL_PROPERTY);
        if (server != null) server.stop(0);
    }

    /**
     * Counts log lines whose message starts with tj_ad_server_error; the tests expect one for each
     * error reply and none for a success or an unreachable server.
     */
    private static long errorReplies() {
        return ShadowLog.getLogsForTag("AnalyticsEvents").stream()
                .filter(l -> l.msg.startsWith("tj_ad_server_error")).count();
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 seconds in all, and returns quietly on timeout so
     * the assertion that follows reports the failure; idling the main looper on each pass lets
     * callbacks posted there run.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void eachReportPostsToTheStatisticsServerAndOnlyAnErrorReplyIsRecorded() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Port 0 lets the system pick a free port, read back through getAddress() for the base
        // address; the server prints the requests it receives into printed.
        server = StatsServer.start(0, new PrintStream(printed, true, "UTF-8"));
        System.setProperty(NetManager.BASE_URL_PROPERTY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        AdINfo info = new AdINfo();
        info.setAdSourceId("slot-7");

        ADTJ.onAdReq("u1", "splash", null);
        ADTJ.onAdShow("u2", "splash", info);
        ADTJ.onAdClick("u3", "splash", info);
        ADTJ.onAdClose("u4", "splash", null);
        ADTJ.onAdFail("u5", "splash", null);
        ADTJ.onAdFull("u6", "splash", null);
        // Each request is printed with POST /event/ad, so splitting on it gives one more piece
        // than the number of requests; six calls must give six.
        await(() -> printed.toString().split("POST /event/ad ").length - 1 == 6);
        // The extra wait after six have arrived gives any seventh post or late error log time to
        // show up before the counts are asserted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        String out = printed.toString("UTF-8");
        assertEquals(6, out.split("POST /event/ad ").length - 1);
        for (String event : new String[]{"ad_request", "ad_show", "ad_click", "ad_close", "ad_request_failed", "ad_full"}) {
            assertTrue(event, out.contains("\"event\":\"" + event + "\""));
        }
        // The click event carries u3 and the page name; slot-7 must appear because onAdShow and
        // onAdClick pass an info with that source id.
        assertTrue(out.contains("\"uuid\":\"u3\"") && out.contains("\"page\":\"splash\""));
        assertTrue(out, out.contains("slot-7"));
        assertEquals(0, errorReplies());

        server.stop(0);
        // This second server answers every request with status 500 and no body (length -1), so the
        // next click must be logged as exactly one error reply.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
            exchange.close();
        });
        server.start();
        System.setProperty(NetManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ADTJ.onAdClick("u7", "splash", null);
        await(() -> errorReplies() == 1);
        assertEquals(1, errorReplies());
    }

    @Test
    public void anUnreachableServerChangesNothing() throws Exception {
        int port;
        // Opening and closing a socket on port 0 gives a port with nothing listening right
        // afterwards, so the post cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty(NetManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");

        ADTJ.onAdClick("u1", "home", null);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        // A failed connection must not be counted as an error reply.
        assertEquals(0, errorReplies());
    }
}
