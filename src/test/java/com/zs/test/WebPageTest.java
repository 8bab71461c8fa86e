/*
 * Drives the JavaScript bridge that PrivacyWebActivity's fragment registers on its WebView under
 * the name Android, calling its methods by reflection from a separate thread as a page would.
 * openTestPage runs before each test. It opens the main screen so the token and daily task ids are
 * loaded, then starts the activity on the test page and keeps the fragment view and the WebView.
 * What the bridge sends back to the page is read from the shadow WebView's evaluated scripts with
 * scripts and arg. Backend effects are read through the request log and gold.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zs.test.common.Global;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.splash.PrivacyWebActivity;
import com.zs.test.util.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** PrivacyWebActivity shows WebViewFragment2, whose "Android" bridge the page calls. */
public class WebPageTest extends AppTestBase {
    private PrivacyWebActivity page;
    private View pageView;
    private WebView web;
    private String token;

    @Before
    public void openTestPage() throws Exception {
        // Cleared so the wait below depends on the task ids that this test's main screen loads,
        // not on those left by an earlier test.
        Global.taskTypeTestId = 0;
        mainScreen();
        token = SharedPreferencesUtils.getInstance(app).getString("device_token", "");
        waitUntil("task ids", () -> Global.taskTypeTestId == 13);
        Intent intent = new Intent(app, PrivacyWebActivity.class)
                .putExtra("url", server.baseUrl() + "/pages/test.html").putExtra("type", 3);
        page = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();
        pageView = page.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        FrameLayout fl = pageView.findViewById(R.id.fl);
        // The WebView is taken as the last child of fl.
        web = (WebView) fl.getChildAt(fl.getChildCount() - 1);
    }

    /** Calls the bridge as the page does, on a thread of its own, and waits for the call to return. */
    private void js(String name, Object... args) throws Exception {
        // Every public method called name with as many parameters as args is invoked; if no method
        // matches, nothing is called and no error is raised.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // A one-element array lets the lambda hand its failure back to the test thread, and join
        // makes that write visible after it returns.
        Throwable[] failed = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                for (Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                        m.setAccessible(true);
                        m.invoke(bridge, args);
                    }
                }
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        thread.start();
        thread.join();
        if (failed[0] != null) {
            // Rethrown with the method name so that a failure inside the bridge fails the test; an
            // exception left on the other thread would not.
            throw new AssertionError(name, failed[0]);
        }
    }

    private int gold() {
        try {
            return backend("/api/token/getUserInfoByToken", token).get("gold").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pageLoadsAndDrivesTheHeaderBar() throws Exception {
        assertEquals(server.baseUrl() + "/pages/test.html", shadowOf(web).getLastLoadedUrl());
        View statusBar = pageView.findViewById(R.id.statusBar);
        TextView title = pageView.findViewById(R.id.statusBarText);
        View back = pageView.findViewById(R.id.btnBack);
        // The title starts empty; each bridge call below takes effect on the main thread later, so
        // every change is awaited.
        assertEquals("", title.getText().toString());

        js("showHeaderBar", false);
        waitUntil("header hidden", () -> statusBar.getVisibility() == View.GONE);
        js("showHeaderBar", true);
        waitUntil("header shown", () -> statusBar.getVisibility() == View.VISIBLE);

        js("setHeaderBarTitle", "性格测试");
        waitUntil("title", () -> title.getText().toString().equals("性格测试"));
        js("showHeaderBarBackIcon", false);
        waitUntil("back icon hidden", () -> back.getVisibility() == View.GONE);
        js("showHeaderBarBackIcon", true);
        waitUntil("back icon shown", () -> back.getVisibility() == View.VISIBLE);

        js("setHeaderBarBackGroundColor", "#FF8800");
        waitUntil("header colour", () -> ((ColorDrawable) statusBar.getBackground()).getColor() == 0xFFFF8800);
        // Passing orange must leave the colour at 0xFFFF8800, the value set by the previous call.
        js("setHeaderBarBackGroundColor", "orange");
        settle(100);
        assertEquals(0xFFFF8800, ((ColorDrawable) statusBar.getBackground()).getColor());
    }

    @Test
    public void loginInfoLinksAndBackToMain() throws Exception {
        js("getLoginInfo");
        // The call must have evaluated exactly one script, a loginInfoRet call whose JSON argument
        // arg extracts.
        JsonObject info = arg("loginInfoRet", scripts(web, 1).get(0));
        assertEquals(token, info.get("token").getAsString());
        assertEquals(DEVICE_ID, info.get("deviceId").getAsString());
        assertEquals("j360", info.get("channel").getAsString());
        // Once the WebView has moved to another site, getLoginInfo must evaluate nothing, so the
        // last evaluation callback stays the same object.
        web.loadUrl("https://example.org/elsewhere");
        Object handed = shadowOf(web).getLastEvaluatedJavascriptCallback();
        js("getLoginInfo");
        settle(200);
        assertSame("no login info for another site", handed, shadowOf(web).getLastEvaluatedJavascriptCallback());

        js("openLink", "https://example.org/help");
        // openLink hands the URL to an ACTION_VIEW intent rather than loading it in the WebView.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/help", view.getDataString());

        js("backMain");
        assertTrue(page.isFinishing());
    }

    @Test
    public void testCompletedAndShare() throws Exception {
        js("onTestCompleted");
        // 13 is the test task id awaited in openTestPage; gold reaching 20 at the backend shows
        // the completion was reported there.
        waitUntil("task 13 done, gold +20", () -> gold() == 20);
        assertTrue(server.requestLog().contains("GET /api/token/updateEverydayTask/13"));

        js("wxShareToWeb", "1", "标题", "描述", server.baseUrl() + "/static/placeholder.png", server.baseUrl() + "/pages/link.html");
        // The share image is fetched from the given URL; settle lets the rest of the share run
        // before the test ends.
        waitUntil("share image", () -> server.requestLog().contains("GET /static/placeholder.png"));
        settle(200);
    }

    @Test
    public void wxPayAndAlipayEndUnpaid() throws Exception {
        js("invokeWxPay", "{\"appid\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\",\"packageVal\":\"Sign=WXPay\","
                + "\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // The wait ends once a POST to saveCustomdata appears in the log.
        waitUntil("no-WeChat record", () -> server.requestLog().contains("POST /api/saveCustomdata"));

        js("invokeAlipayPay", "app_id=1&biz_content=x");
        JsonObject result = arg("onPayCallback", scripts(web, 1).get(0));
        // The Alipay result comes back through onPayCallback with type Global.aliPayType and code
        // -1.
        assertEquals(Global.aliPayType, result.get("type").getAsInt());
        assertEquals(-1, result.get("code").getAsInt());
    }

    @Test
    public void orderCreationShowsLoadingAndCallsBack() throws Exception {
        // The latest dialog before the call, so that the wait can tell a new loading dialog from
        // an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        Dialog[] hud = new Dialog[1];
        synchronized (server) { // the stand-in answers under this lock: hold the answer back
            js("appCreatePayOrder", "1", "ref", "exp", "1");
            // The assignment inside the condition keeps the new dialog for the later wait on it.
            waitUntil("loading shown", () -> (hud[0] = ShadowDialog.getLatestDialog()) != before && hud[0].isShowing());
        }
        // Once the block is left, the answer can be delivered and the loading dialog must close.
        waitUntil("loading hidden", () -> !hud[0].isShowing());
        assertTrue(server.requestLog().contains("GET /api/token/createAppTestOrderWx"));
        waitUntil("no-WeChat record", () -> server.requestLog().contains("POST /api/saveCustomdata"));

        // Posting a pay result of 0 must produce a second script, an onAppCreatePayCallback call
        // carrying the order id 100001.
        EventBus.post(new Event.VxAliPay(0));
        assertEquals(100001, arg("onAppCreatePayCallback", scripts(web, 2).get(1)).get("testOrderId").getAsInt());

        // Pay type 2 goes to the Alipay order request; its callback is read as the single script
        // this call evaluated, with order id 100002 and code -1.
        js("appCreatePayOrder", "2", "ref", "exp", "2");
        JsonObject ali = arg("onAppCreatePayCallback", scripts(web, 1).get(0));
        assertTrue(server.requestLog().contains("GET /api/token/createAppTestOrderAli"));
        assertEquals(100002, ali.get("testOrderId").getAsInt());
        assertEquals(-1, ali.get("code").getAsInt());
    }
}
