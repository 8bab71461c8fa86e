/*
 * Each test opens PrivacyWebActivity on the test page and takes its WebView. It then builds a new
 * WXPayEntryActivity, feeds it a PayResp with a chosen errCode, and checks the JSON arguments of
 * the two scripts that WebView receives. The success code and four error codes are covered.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zs.test.splash.PrivacyWebActivity;
import com.zs.test.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** WeChat's pay result reaches WXPayEntryActivity, which hands its code to the open page. */
public class WxPayResultTest extends AppTestBase {
    private WebView web;

    @Before
    public void openPage() throws Exception {
        // Must run before the page and the entry activity are built, so the pay response has an
        // API to go through.
        mainScreen(); // registers the WeChat API the entry activity answers through
        Intent intent = new Intent(app, PrivacyWebActivity.class)
                .putExtra("url", server.baseUrl() + "/pages/test.html").putExtra("type", 3);
        PrivacyWebActivity page = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();
        FrameLayout fl = page.findViewById(R.id.fl);
        // The WebView is taken as the last child of fl. This depends on it being added after any
        // other child of that layout; otherwise the cast fails.
        web = (WebView) fl.getChildAt(fl.getChildCount() - 1);
    }

    /**
     * WeChat answers a fresh WXPayEntryActivity with this code; gives the JSON arguments of the two
     * scripts the page gets (onPayCallback, onAppCreatePayCallback).
     */
    private List<JsonObject> payResult(int errCode) throws InterruptedException {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // The entry activity must finish itself as soon as it has passed the response on.
        assertTrue(entry.isFinishing());
        // Exactly two scripts are awaited. The first is read as onPayCallback's argument and the
        // second as onAppCreatePayCallback's, so their order on the page is checked as well.
        List<String> scripts = scripts(web, 2);
        return List.of(arg("onPayCallback", scripts.get(0)), arg("onAppCreatePayCallback", scripts.get(1)));
    }

    @Test
    public void paidResultReachesTheOpenPage() throws Exception {
        // errCode 0 is the success case. onPayCallback must get code 0, msg "支付成功" and type 1, and
        // onAppCreatePayCallback must get code 0 with testOrderId 0.
        List<JsonObject> page = payResult(0);
        assertEquals(0, page.get(0).get("code").getAsInt());
        assertEquals("支付成功", page.get(0).get("msg").getAsString());
        assertEquals(1, page.get(0).get("type").getAsInt());
        assertEquals(0, page.get(1).get("code").getAsInt());
        assertEquals(0, page.get(1).get("testOrderId").getAsInt());
    }

    @Test
    public void errorCodesMapToTheirMessages() throws Exception {
        // codes and messages are parallel arrays whose entry i belongs together. For example, -2
        // pairs with "用户取消支付" and -1 with "支付异常".
        int[] codes = {-2, -4, -5, -1};
        String[] messages = {"用户取消支付", "用户拒绝了授权请求", "支付不支持", "支付异常"};
        for (int i = 0; i < codes.length; i++) {
            // A fresh entry activity is built for every code, and both callback arguments must
            // carry that same code and message.
            for (JsonObject arg : payResult(codes[i])) {
                assertEquals(codes[i], arg.get("code").getAsInt());
                assertEquals(messages[i], arg.get("msg").getAsString());
            }
        }
    }
}
