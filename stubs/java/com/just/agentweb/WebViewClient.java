// Stand-in for the AgentWeb library, which the package registry doesn't serve: its
// WebViewClient is the platform android.webkit.WebViewClient, which callers extend.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
