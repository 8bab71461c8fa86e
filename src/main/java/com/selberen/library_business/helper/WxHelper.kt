package com.selberen.library_business.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * @Description : 微信 SDK 相关
 */
class WxHelper {
    companion object {
        /**
         * Null until initWxApi has run; the share calls do nothing before that.
         */
        private var mWxApi: IWXAPI? = null

        /**
         * 创建并注册微信 API
         */
        @JvmStatic
        fun initWxApi(context: Context, appId: String) {
            val api = WXAPIFactory.createWXAPI(context, appId, true)
            api.registerApp(appId)
            mWxApi = api
        }

        /**
         * 分享图片到微信
         * @param useType 1 微信好友, 2 朋友圈; other values share nothing
         * @param bitmap 缩略图来源; null takes the thumbnail from the image file
         * @param imagePath 被分享的图片文件路径
         * @param thumbWidth 缩略图宽度 pixel
         * @param thumbHeight 缩略图高度 pixel
         */
        @JvmStatic
        fun shareImage(
            context: Context,
            useType: Int,
            bitmap: Bitmap?,
            imagePath: String,
            thumbWidth: Int,
            thumbHeight: Int
        ) {
            val api = mWxApi ?: return
            val scene = when (useType) {
                1 -> SendMessageToWX.Req.WXSceneSession
                2 -> SendMessageToWX.Req.WXSceneTimeline
                else -> return
            }
            val imageObject = WXImageObject()
            imageObject.setImagePath(imagePath)
            val message = WXMediaMessage(imageObject)

            // The thumbnail is optional: an unreadable file just shares without one.
            val source = bitmap ?: BitmapFactory.decodeFile(imagePath)
            if (source != null) {
                val thumb = Bitmap.createScaledBitmap(source, thumbWidth, thumbHeight, true)
                message.setThumbImage(thumb)
                if (thumb != source) thumb.recycle()
                if (bitmap == null) source.recycle()
            }

            val req = SendMessageToWX.Req()
            req.transaction = "img" + System.currentTimeMillis()
            req.message = message
            req.scene = scene
            api.sendReq(req)
        }
    }
}
