/*
 * Builds a WeChat web-page message from a url, title, description and optional thumbnail, and
 * sends it through the SDK to a chat or to the Moments timeline. The two public methods differ
 * only in the scene constant they pass to shareLink, which does all the work. shareLink returns at
 * once on a null context, scales the bitmap so its longer side is at most THUMB_SIZE, and creates
 * an IWXAPI from the application context and Global.vxAppId on each share.
 */
package com.zs.test.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zs.test.common.Global;

/**
 * Shares a web page to WeChat through the WeChat SDK. Without WeChat installed the request goes
 * nowhere (sendReq returns false).
 */
public class WeChatShareUtil {

    /**
     * Longer side of the thumbnail; the SDK caps thumbData in size, so the bitmap is scaled down
     * first.
     */
    private static final int THUMB_SIZE = 150;

    // 分享到微信好友
    public static void shareLinkToFriend(String url, Context context, String title, String description, Bitmap bitmap) {
        shareLink(url, context, title, description, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    // 分享到朋友圈
    public static void shareLinkToMoments(String url, Context context, String title, String description, Bitmap bitmap) {
        shareLink(url, context, title, description, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void shareLink(String url, Context context, String title, String description, Bitmap bitmap, int scene) {
        if (context == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A null or zero-sized bitmap sends the message without a thumbnail.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            // The scale is capped at 1 so small images are never enlarged; 600x300 gives 150/600 =
            // 0.25, a 150x75 thumb, while 100x80 keeps scale 1.
            float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            // Math.max(1, ...) keeps thin images at least one pixel; 3000x2 scales to 150x0.1,
            // which rounds to 0 and becomes 1.
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, width, height, true);
            msg.setThumbImage(thumb);
            // At scale 1 createScaledBitmap can hand back the source itself, so only a new copy is
            // recycled and the caller's bitmap is left intact.
            if (thumb != bitmap) {
                thumb.recycle();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time makes the transaction tag differ between shares.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), Global.vxAppId);
        api.sendReq(req);
    }
}
