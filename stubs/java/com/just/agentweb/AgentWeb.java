// Stand-in for the AgentWeb library, which the package registry doesn't serve: it makes a plain
// WebView inside the given parent, with the given clients, and loads the url. Only the calls the
// app makes are here (with(fragment) ... createAgentWeb().ready().go(url), getWebCreator()).
package com.just.agentweb;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    /** Gives the WebView that AgentWeb made. */
    public interface WebCreator {
        WebView getWebView();
    }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentWebBuilder with(Fragment fragment) {
        return new AgentWebBuilder(fragment);
    }

    /** Nothing to prepare in the stand-in. */
    public AgentWeb ready() {
        return this;
    }

    /** Loads the url; a null or empty url loads nothing. */
    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    public static class AgentWebBuilder {
        private final Fragment mFragment;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private android.webkit.WebChromeClient mWebChromeClient;
        private android.webkit.WebViewClient mWebViewClient;

        AgentWebBuilder(Fragment fragment) {
            mFragment = fragment;
        }

        /** The WebView is added to parent with these layout params (match parent when null). */
        public AgentWebBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** The stand-in draws no progress indicator, so there is nothing to close. */
        public AgentWebBuilder closeIndicator() {
            return this;
        }

        public AgentWebBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentWebBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        /** Makes the WebView (JavaScript on) and puts it into the parent. */
        public AgentWeb createAgentWeb() {
            Context context = mParent != null ? mParent.getContext() : mFragment.requireContext();
            WebView webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            if (mWebChromeClient != null) {
                webView.setWebChromeClient(mWebChromeClient);
            }
            // A WebViewClient is always set, so links load inside this WebView.
            webView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new android.webkit.WebViewClient());
            if (mParent != null) {
                ViewGroup.LayoutParams params = mLayoutParams != null ? mLayoutParams
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mParent.addView(webView, params);
            }
            return new AgentWeb(webView);
        }
    }
}
