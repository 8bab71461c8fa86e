/*
 * Drives SplashActivity under Robolectric against the local test server and checks where a later
 * launch ends up. Each test first sets up a login state, either with loggedIn or with a privacy
 * flag in SharedPreferences. It then builds the splash, uses follow to move on to MainActivity,
 * and reads server.requestLog() to see which API calls were made. Tests that change the
 * system-control answers or the API base URL do so before building the splash. The shared advert
 * flag is reset after every test.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.zs.test.config.FunctionConfig;
import com.zs.test.httpUtil.api;
import com.zs.test.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** A returning user goes from the splash to the main screen, through the splash advert when adverts are on. */
public class LaterLaunchTest extends AppTestBase {

    /**
     * Runs after each test: FunctionConfig keeps the flag in a companion object that outlives one
     * activity, so a value set during one test would otherwise carry into the next.
     */
    @After
    public void advertsOff() {
        FunctionConfig.Companion.setIS_ADVERT_ENABLED(false);
    }

    /**
     * Returns only the log entries added after position from, so requests made while the test was
     * being set up are ignored; subList is a view over the live log, not a copy.
     */
    private List<String> requestsSince(int from) {
        List<String> log = server.requestLog();
        return log.subList(from, log.size());
    }

    @Test
    public void storedTokenSkipsTheDeviceLogin() throws IOException {
        String token = loggedIn();
        // The log size taken here marks where this launch's requests begin, so the requests made
        // by loggedIn above do not count.
        int from = server.requestLog().size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
        // Gives requests that the main screen starts after it opens time to reach the log before
        // it is searched.
        settle(300);
        assertTrue(requestsSince(from).contains("GET /api/getSystemControl"));
        // With a stored token the device login request must be absent, and the stored token must
        // still be the same afterwards.
        assertFalse(requestsSince(from).contains("GET /api/deviceLogin"));
        assertEquals(token, SharedPreferencesUtils.getInstance(app).getString("device_token", ""));
    }

    @Test
    public void withoutAStoredTokenTheSplashLogsTheDeviceIn() {
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        // The privacy dialog is marked as already shown and no device_token is stored, so the
        // splash has to obtain a token itself.
        prefs.putBoolean("privacy_dialog_shown", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The token is stored in the background, so the test polls; the check passes only once a
        // value starting with tk_ has been saved.
        waitUntil("token from the splash", () -> prefs.getString("device_token", "").startsWith("tk_"));
        assertTrue(server.requestLog().contains("GET /api/deviceLogin"));
        follow(MainActivity.class);
    }

    @Test
    public void aConfigTheSplashCannotReadStillLeadsToTheMainScreen() throws IOException {
        loggedIn();
        // Adds a system-control entry the splash cannot use as a normal config; the splash must
        // still move on to MainActivity.
        server.addSystemControl(220, "com.zs.test", "", "", "full");
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);

        // A second HttpServer on a free loopback port (port 0 lets the system choose one) answers
        // every path with code 200 but no data field, so the config request succeeds over HTTP yet
        // carries nothing to read.
        HttpServer noData = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        noData.createContext("/", ex -> {
            byte[] body = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        noData.start();
        // Points the app's API base URL at that server; this must happen before the second splash
        // is built.
        api.requestUrl = "http://127.0.0.1:" + noData.getAddress().getPort();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            follow(MainActivity.class);
        } finally {
            // Stops the server with no grace period, inside finally so the port is released even
            // when the follow above fails.
            noData.stop(0);
        }
    }

    @Test
    public void splashAdvertComesFirstAndItsCloseOpensTheMainScreen() throws IOException {
        loggedIn();
        // The entry added here makes the splash show its advert, as the wait below requires.
        server.addSystemControl(1, "com.zs.test", "", "", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout adBox = splash.findViewById(R.id.view_ad);
        // The advert view is added to view_ad in the background, so the test waits for a child
        // before looking at it.
        waitUntil("splash advert", () -> adBox.getChildCount() > 0);
        settle(300);
        // No activity may start while the advert is up: the main screen must wait until the advert
        // is closed.
        assertNull("main screen opened under the advert", shadowOf(app).peekNextStartedActivity());

        View advert = adBox.getChildAt(0);
        // The click on the advert's view ends the advert; the splash must then start MainActivity
        // and finish itself.
        advert.performClick();
        follow(MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
