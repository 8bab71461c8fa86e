package com.selberen.library_common.util

import android.app.Activity

/**
 * @Description : 状态栏相关工具类
 */
class StatusBarUtil {
    companion object {
        /**
         * 获取状态栏高度
         * @return 状态栏高度 pixel, 0 when the system doesn't define status_bar_height
         */
        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
        }
    }
}
