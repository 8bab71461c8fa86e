/*
 * Routes a URI string to PrivacyWebActivity through BusinessJumpUtil.toWebViewActivityAll, using
 * the LibraryCommon context.
 */
package com.zs.test.handle

import android.net.Uri
import com.selberen.library_common.LibraryCommon
import com.zs.test.util.BusinessJumpUtil

class MyUriHandler {
    companion object {
        /**
         * 处理特有协议
         */
        @JvmStatic
        fun handle(uriStr: String) {
            if (uriStr.isBlank()) return
            val uriObj = Uri.parse(uriStr)
            // http and https URIs open as given. For tqa, the decoded url query parameter is
            // opened, and a missing or blank one does nothing. Any other scheme, or none, is
            // ignored.
            when (uriObj.scheme) {
                "http", "https" -> BusinessJumpUtil.toWebViewActivityAll(
                    LibraryCommon.getContext(),
                    uriStr
                )
                "tqa" -> {
                    val url = uriObj.getQueryParameter("url") ?: return
                    if (url.isBlank()) return
                    BusinessJumpUtil.toWebViewActivityAll(LibraryCommon.getContext(), url)
                }
            }
        }
    }
}
