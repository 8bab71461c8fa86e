/*
 * Exercises library classes through the app's own calls under Robolectric: the web view activity,
 * the share-image dialog, the module application, and the screen and package utilities. Most tests
 * build a bare AppCompatActivity as host, trigger the library call, then inspect the started
 * activity, the view tree or the shadow WebView. Parts that fetch over the network are pointed at
 * server.baseUrl(), so images and pages come from the local test server. waitUntil covers work
 * that finishes off the main thread.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.provider.IApplicationInitProvider;
import com.selberen.library_business.ui.dialog.OnePageShareWxImageDialog;
import com.selberen.library_common.ui.view.HeaderBarView;
import com.selberen.library_common.util.AssetsUtil;
import com.selberen.library_common.util.PackageUtil;
import com.selberen.library_webview.ui.activity.WebViewActivity;
import com.selberen.module_tqa.ModuleTestQuestionApplication;
import com.zs.test.fragment.WebViewFragment;
import com.zs.test.util.BusinessJumpUtil;
import com.zs.test.util.ScreenUtilKtKt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;

/** Library parts the app reaches through public calls. */
public class LibraryPartsTest extends AppTestBase {

    /**
     * A plain, fully set-up AppCompatActivity that serves only as the Context and FragmentManager
     * owner that the library calls need.
     */
    private AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void webViewActivityShowsTitleInItsColourAndLoadsTheUrl() {
        AppCompatActivity host = host();
        String url = server.baseUrl() + "/pages/user-agreement.html";
        // A URL that is a single space must start nothing, so the next started activity is null
        // before the real call below.
        BusinessJumpUtil.toWebViewActivity(host, " ", "空", Color.BLACK);
        assertNull(shadowOf(app).getNextStartedActivity());

        BusinessJumpUtil.toWebViewActivity(host, url, "用户协议", Color.RED);
        WebViewActivity page = follow(WebViewActivity.class);
        // The title sits in the library's HeaderBarView, so its id comes from the library_webview
        // R class, not the app's.
        TextView title = ((HeaderBarView) page.findViewById(com.selberen.library_webview.R.id.webview_hbv_title)).getTitleView();
        assertEquals("用户协议", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        FrameLayout holder = page.findViewById(com.selberen.library_webview.R.id.webview_fl_wv);
        // The WebView is the holder's first child; its shadow records the last URL passed to
        // loadUrl.
        assertEquals(url, shadowOf((WebView) holder.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void shareImageDialogComposesTheImageAndSavesItOnWeChatTap() {
        // The dialog fetches this image while composing the share picture, so it must be set
        // before show; the request log confirms the fetch below.
        VarConfig.Companion.setWXSHARELINK(server.baseUrl() + "/static/placeholder.png");
        AppCompatActivity host = host();
        OnePageShareWxImageDialog dialog = new OnePageShareWxImageDialog(
                Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888), "share_test.png");
        dialog.show(host.getSupportFragmentManager(), "share");
        // getView is null until the dialog fragment has created its view, so it is checked before
        // requireView, which would throw.
        waitUntil("share image composed", () -> dialog.getView() != null
                && ((ImageView) dialog.requireView().findViewById(com.selberen.library_business.R.id.business_iv_share)).getDrawable() != null);
        assertTrue(server.requestLog().contains("GET /static/placeholder.png"));
        assertEquals(PackageUtil.getAppName(app), ((TextView) dialog.requireView()
                .findViewById(com.selberen.library_business.R.id.business_tv_title)).getText().toString());

        dialog.requireView().findViewById(com.selberen.library_business.R.id.business_iv_wx).performClick();
        // The WeChat tap saves the composed image under wx_share_image in the app's external files
        // directory, named by the dialog's second constructor argument.
        File saved = new File(app.getExternalFilesDir(null), "wx_share_image/share_test.png");
        assertTrue(saved.length() > 0);
        // The dialog may be dismissed after the save has finished, so the test polls isAdded
        // instead of checking once.
        waitUntil("dialog dismissed", () -> !dialog.isAdded());
    }

    @Test
    public void shareImageDialogSurvivesRecreation() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new OnePageShareWxImageDialog(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888), "share_test.png")
                .show(controller.get().getSupportFragmentManager(), "share");
        // Idling the main looper runs the pending fragment transaction, so the dialog is really
        // added before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate(); // as on rotation: the framework rebuilds the dialog itself
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, controller.get() returns the new activity; the dialog must be found
        // there by the same tag and be added, which fails if the framework cannot rebuild it.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("share").isAdded());
    }

    @Test
    public void moduleApplicationKeepsTheContextTheHostHandsIt() {
        // Held through IApplicationInitProvider, so init is reached through the interface.
        IApplicationInitProvider provider = new ModuleTestQuestionApplication(); // as a host holds it
        provider.init(app);
        // Reading app_name through mContext shows that init kept a context usable for this app's
        // resources.
        assertEquals(app.getString(R.string.app_name), ModuleTestQuestionApplication.mContext.getString(R.string.app_name));
    }

    @Test
    public void firstWebViewFragmentHandsThePageTheLoginInfo() throws Exception {
        // The token returned here is the one the bridge must hand back to the page.
        String token = loggedIn();
        AppCompatActivity host = host();
        String url = server.baseUrl() + "/pages/test.html";
        WebViewFragment fragment = WebViewFragment.newInstance(url, "测试", true);
        // commitNow attaches the fragment at once, so its view and WebView exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView web = fragment.requireView().findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The bridge is the object registered under the name Android; its methods are reached by
        // reflection because only their names are known here.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        Method getLoginInfo = bridge.getClass().getMethod("getLoginInfo");
        getLoginInfo.setAccessible(true);
        // The page calls the bridge off the main thread, so the call runs on its own JavaBridge
        // thread; the test joins it, then polls for the script posted back.
        Thread page = new Thread(() -> {
            try {
                getLoginInfo.invoke(bridge);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "JavaBridge");
        page.start();
        page.join();
        waitUntil("loginInfoRet", () -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:loginInfoRet({"));
        // Takes the JSON between the first '(' and the last ')' of the call; for
        // javascript:loginInfoRet({"token":"t"}) this yields {"token":"t"}.
        JsonObject info = JsonParser.parseString(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')')))
                .getAsJsonObject();
        assertEquals(token, info.get("token").getAsString());
        assertEquals(DEVICE_ID, info.get("deviceId").getAsString());
        assertEquals("j360", info.get("channel").getAsString());
    }

    /** At 440 dpi the density is 2.75: 10 dp is 27.5 px, and the Int form rounds to nearest. */
    @Test
    @Config(qualifiers = "440dpi")
    public void screenConversionsRoundToNearest() {
        assertEquals(28, ScreenUtilKtKt.dp2px(10));
    }

    @Test
    public void packageFactsAndMissingAsset() {
        // Channel, version and app name come from the test build's own configuration; a missing
        // asset gives null rather than an exception.
        assertEquals("j360", PackageUtil.getUmengChannelName(app));
        assertEquals("1.2.6", PackageUtil.getPackageVersionName(app));
        assertEquals(app.getString(R.string.app_name), PackageUtil.getAppName(app));
        assertNull(AssetsUtil.readAssetsString(app, "no_such_file.json"));
    }
}
