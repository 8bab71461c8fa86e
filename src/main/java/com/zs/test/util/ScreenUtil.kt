/*
 * Reads display metrics and window properties: unit conversions between px, dp and sp, screen
 * width and real height, window brightness and an aspect-ratio test. The no-argument helpers all
 * read from MyApplication.getContext(), so that context must be available. The overloads that take
 * a Context or Activity use that instead. The conversions return 0 at once for zero input and
 * otherwise scale by density or scaledDensity.
 */
package com.zs.test.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.zs.test.MyApplication

/**
 * @Description : 屏幕相关的工具类
 */
class ScreenUtil {

    companion object {

        @JvmStatic
        fun getDensity(): Float {
            // density is the dp-to-px factor, for example 2.0 at densityDpi 320.
            return MyApplication.getContext().resources.displayMetrics.density
        }

        @JvmStatic
        fun getDensityDpi(): Int {
            return MyApplication.getContext().resources.displayMetrics.densityDpi
        }

        @JvmStatic
        fun getScaleDensity(): Float {
            // scaledDensity is density times the user's font scale, so sp values follow the
            // font-size setting.
            return MyApplication.getContext().resources.displayMetrics.scaledDensity
        }

        @JvmStatic
        fun getFontScale(): Float {
            return MyApplication.getContext().resources.configuration.fontScale
        }

        /**
         * 屏幕像素转成 dp
         */
        @JvmStatic
        fun px2dp(px: Float): Float {
            if (px == 0f) return 0f
            // Exact: at density 2.0, 10px gives 5. The Int forms add 0.5 before they truncate.
            return px / MyApplication.getContext().resources.displayMetrics.density
        }

        /**
         * dp转成屏幕像素
         */
        @JvmStatic
        fun dp2px(dp: Float): Float {
            if (dp == 0f) return 0f
            // At density 2.75, 10dp gives 27.5; Int.dp2px() rounds that to 28.
            return dp * MyApplication.getContext().resources.displayMetrics.density
        }

        /**
         * 屏幕像素转成 sp
         */
        @JvmStatic
        fun px2sp(px: Float): Float {
            if (px == 0f) return 0f
            // At scaledDensity 3.0, 30px gives 10sp, and the result is not rounded.
            return px / MyApplication.getContext().resources.displayMetrics.scaledDensity
        }

        /**
         * sp转成屏幕像素
         */
        @JvmStatic
        fun sp2px(sp: Float): Float {
            if (sp == 0f) return 0f
            return sp * MyApplication.getContext().resources.displayMetrics.scaledDensity
        }

        /**
         * 获取屏幕宽度
         * @return 屏幕宽度 pixel
         */
        @JvmStatic
        fun getScreenWidth(): Int {
            return getScreenWidth(MyApplication.getContext())
        }

        /**
         * 获取屏幕高度
         * @return 屏幕高度 pixel
         */
        @JvmStatic
        fun getScreenRealHeight(): Int {
            val windowManager =
                MyApplication.getContext()
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val point = Point()
            // getRealSize includes system decoration such as the navigation bar, so this can be
            // larger than the height in displayMetrics.
            display.getRealSize(point)
            return point.y
        }

        /**
         * 获取屏幕宽度
         *
         * @param context
         * @return 屏幕宽度 pixel
         */
        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            // Unlike getScreenRealHeight, this reads displayMetrics, not the real display size.
            return context.resources.displayMetrics.widthPixels
        }

        /**
         * 改变activity的屏幕亮度
         *
         * @param brightness : 0~1
         */
        @JvmStatic
        fun setScreenBrightness(context: Activity, brightness: Float) {
            // Out-of-range values are ignored, not clamped. 1.0 is full brightness and 0 the
            // darkest, and the change applies only to this window.
            if (brightness < 0f || brightness > 1f) {
                return
            }
            val window = context.window
            val lp = window?.attributes
            lp?.screenBrightness = brightness
            // The attributes must be assigned back for the window to apply the change.
            window.attributes = lp
        }

        /**
         * 改变activity的屏幕亮度为自动模式
         */
        @JvmStatic
        fun setAutoBrightness(context: Activity) {
            // BRIGHTNESS_OVERRIDE_NONE removes the window's override, so the system brightness
            // setting applies again.
            val window = context.window
            //获取窗体属性
            val lp = window?.attributes
            //设置窗体属性的亮度值
            lp?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            //设置窗体属性
            window.attributes = lp
        }

        /**
         * 判断是否是全面屏,长宽比不小于1.97才是全面屏幕
         */
        @JvmStatic
        fun isAllScreenDevice(context: Context): Boolean {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val point = Point()
            var ratio = 0f
            display.getRealSize(point)
            // The longer side is divided by the shorter, so orientation does not matter. For
            // example, 1080x2340 gives about 2.17 and passes, while 1080x1920 gives 1.78 and
            // fails.
            ratio = if (point.x < point.y) {
                point.y.toFloat() / point.x.toFloat()
            } else {
                point.x.toFloat() / point.y.toFloat()
            }
            return ratio >= 1.97f
        }
    }
}
