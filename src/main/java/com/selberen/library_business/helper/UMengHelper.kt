package com.selberen.library_business.helper

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * @Description : 友盟统计相关
 */
class UMengHelper {
    companion object {
        /**
         * 上报友盟自定义事件
         * @param map 事件属性; null sends the event without attributes
         */
        @JvmStatic
        fun onUMEvent(context: Context?, eventId: String, map: Map<String, Any>?) {
            // Fragments may pass a null context once detached; then nothing is sent.
            context ?: return
            if (map != null) {
                MobclickAgent.onEventObject(context, eventId, map)
            } else {
                MobclickAgent.onEvent(context, eventId)
            }
        }
    }
}
