package com.selberen.library_webview.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.selberen.library_common.ui.view.HeaderBarView
import com.selberen.library_webview.R

/**
 * H5 页面. Extras: url (页面链接), title (标题), title_color (标题颜色, black by default).
 */
class WebViewActivity : AppCompatActivity() {

    private var mWebView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_activity_webview)

        val url = intent.getStringExtra("url") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        val titleColor = intent.getIntExtra("title_color", Color.BLACK)

        findViewById<HeaderBarView>(R.id.webview_hbv_title).apply {
            setTitle(title)
            setTitleColor(titleColor)
        }

        // The WebView is made here rather than in the layout, so it can be destroyed with the page.
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Links open inside this page instead of an outside browser.
        webView.webViewClient = WebViewClient()
        findViewById<FrameLayout>(R.id.webview_fl_wv).addView(
            webView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        mWebView = webView
        if (url.isNotBlank()) {
            webView.loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes through the page history first, then leaves.
        val webView = mWebView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mWebView?.run {
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        mWebView = null
        super.onDestroy()
    }
}
