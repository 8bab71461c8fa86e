package com.zs.test;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberen.library_business.proxy.userinfo.UserInfoManager;
import com.zs.test.common.Global;
import com.zs.test.event.EventBus;
import com.zs.test.helper.UpdateConfigDataHelper;
import com.zs.test.httpUtil.api;
import com.zs.test.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;

/**
 * What every test shares: a fresh backend stand-in the app is pointed at, a device with an Android
 * id, and ways to let the app's own threads and main looper run until something has happened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String DEVICE_ID = "a1b2c3d4e5f60718";
    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws IOException {
        server = BackendServer.start();
        api.requestUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** A fresh process has no subscribers: none lives on from an earlier test. */
    @Before
    @After
    public void noStaleSubscribers() throws ReflectiveOperationException {
        Field list = EventBus.class.getDeclaredField("subscribers");
        list.setAccessible(true);
        ((List<?>) list.get(null)).clear();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, for things that must not happen. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app starts, of this type, brought up as the phone would. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent[] found = new Intent[1];
        waitUntil("start of " + type.getSimpleName(), () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The state a first launch leaves: consent given and a device token stored. */
    protected String loggedIn() throws IOException {
        String token = JsonParser.parseString(call("/api/deviceLogin?deviceId=" + DEVICE_ID, null))
                .getAsJsonObject().get("data").getAsString();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app);
        prefs.putBoolean("privacy_dialog_shown", true);
        prefs.putString("device_token", token);
        UserInfoManager.saveLogin(token, false);
        return token;
    }

    /** Loads the system-control config into Global, through the app's own helper. */
    protected void configLoaded() {
        Global.systemControlModel = null;
        UpdateConfigDataHelper.getInstance().loadPrivacyAgreement(false, app);
        waitUntil("config", () -> Global.systemControlModel != null && UpdateConfigDataHelper.canLoad);
    }

    /** A returning user's main screen, with the config loaded as the splash loads it. */
    protected MainActivity mainScreen() throws IOException {
        loggedIn();
        configLoaded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(300);
        return main;
    }

    /** Asks the backend directly (with the token, if any) and gives its "data" object. */
    protected JsonObject backend(String path, String token) throws IOException {
        return JsonParser.parseString(call(path, token)).getAsJsonObject().getAsJsonObject("data");
    }

    private String call(String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the action and asserts that it ends the app through System.exit. */
    @SuppressWarnings("removal")
    protected static void assertEndsApp(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        boolean[] exited = new boolean[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            // the exit the app asked for
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue("the app did not end", exited[0]);
    }

    /** Runs the main looper task by task until the page was handed `count` more scripts; gives them. */
    protected static List<String> scripts(WebView web, int count) throws InterruptedException {
        ShadowWebView shadow = shadowOf(web);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ValueCallback<String> last = shadow.getLastEvaluatedJavascriptCallback();
        List<String> seen = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        while (seen.size() < count) {
            assertTrue("timed out waiting for scripts, got " + seen, System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.sleep(20);
                continue;
            }
            looper.runOneTask();
            if (shadow.getLastEvaluatedJavascriptCallback() != last) {
                last = shadow.getLastEvaluatedJavascriptCallback();
                seen.add(shadow.getLastEvaluatedJavascript());
            }
        }
        return seen;
    }

    /** The JSON argument of "javascript:fn({...});", after checking the function name. */
    protected static JsonObject arg(String fn, String script) {
        assertTrue(script, script.startsWith("javascript:" + fn + "("));
        return JsonParser.parseString(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')))
                .getAsJsonObject();
    }
}
