// Stand-in for the AgentWeb library, which the package registry doesn't serve: its
// WebChromeClient is the platform android.webkit.WebChromeClient, which callers extend.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
