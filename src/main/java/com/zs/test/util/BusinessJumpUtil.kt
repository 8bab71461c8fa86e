/*
 * Navigation helpers that open screens in one of two ways: by ARouter path, with arguments passed
 * as extras, or by an explicit Intent to WebViewActivity or PrivacyWebActivity. The ARouter
 * helpers take a context but do not use it, because ARouter navigates with its own context, so
 * ARouter must be initialised first. The web and answer helpers return without navigating when the
 * url is blank.
 */
package com.zs.test.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_webview.ui.activity.WebViewActivity
import com.zs.test.splash.PrivacyWebActivity

/**
 * @Description : 业务流程跳转相关工具类
 */
class BusinessJumpUtil {

    companion object {
        /**
         * 跳转到登录Activity
         */
        @JvmStatic
        fun toLoginActivity(context: Context) {
            ARouter.getInstance()
                .build("/account/LoginActivity")
                .navigation()
        }

        /**
         * 跳转到启动引导页Activity
         * @param notToMain 是否不跳转到MainActivity
         */
        @JvmStatic
        fun toSplashActivity(context: Context, notToMain: Boolean, coverCount: Int = 0) {
            // notToMain travels as not_to_main and coverCount as cover_count (default 0). The
            // receiving screen must read these exact keys.
            ARouter.getInstance()
                .build("/splash/SplashActivity")
                .withBoolean("not_to_main", notToMain)
                .withInt("cover_count", coverCount)
                .navigation()

        }

        /**
         * 跳转到绑定手机号码Activity
         * @param isChange 是否换绑
         */
        @JvmStatic
        fun toBindPhoneActivity(context: Context, isChange: Boolean) {
            ARouter.getInstance()
                .build("/account/BindPhoneActivity")
                .withBoolean("is_change", isChange)
                .navigation()
        }

        /**
         * 跳转到注销账号Activity
         */
        @JvmStatic
        fun toUnRegisterActivity(context: Context) {
            ARouter.getInstance()
                .build("/account/UnRegisterActivity")
                .navigation()
        }

        /**
         * 跳转到图片Activity
         * @param url 图片链接
         */
        @JvmStatic
        fun toImageActivity(url: String) {
            ARouter.getInstance()
                .build("/home/ImageActivity")
                .withString("url", url)
                .navigation()
        }

        /**
         * 根据路径跳转对应Activity
         */
        @JvmStatic
        fun toARouterActivity(path: String) {
            // The path goes to ARouter unchanged, so it must match a registered route string such
            // as /home/ImageActivity.
            ARouter.getInstance()
                .build(path)
                .navigation()
        }

        /**
         * 跳转到WebViewActivity H5页面显示，自定义标题名字
         * @param url 链接
         * @param title 标题名字
         */
        @JvmStatic
        fun toWebViewActivity(context: Context, url: String, title: String = "", titleColor: Int = Color.BLACK) {
            if (url.isBlank()) return
            // An explicit Intent is started with the given context. No NEW_TASK flag is added
            // here, unlike in toWebViewActivityAll, so a caller with a non-Activity context must
            // supply that flag itself.
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("title_color", titleColor)
            context.startActivity(intent)
        }

        /**
         * 跳转到 H5 答题Activity
         */
        @JvmStatic
        fun toTQAActivity(context: Context, url: String) {
            if (url.isBlank()) return
            ARouter.getInstance()
                .build("/tqa/TQAH5Activity")
                .withString("url", url)
                .navigation()
        }

        /**
         * 跳转到 PrivacyWebActivity 显示外部链接
         * @param url 链接
         */
        @JvmStatic
        fun toWebViewActivityAll(context: Context, url: String, title: String = "") {
            if (url.isBlank()) return
            // The url goes in the url extra, and type is fixed at 3.
            val intent = Intent(context, PrivacyWebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", 3)
            // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // added. This lets callers such as MyUriHandler pass a non-Activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
