package com.selberen.library_webview;

@SuppressWarnings("all")
public final class R {

    private R() {
    }

    public static final class id {
        public static int webview_hbv_title = 0x7f09057e;
        public static int webview_fl_wv = 0x7f09057d;

        private id() {
        }
    }

    public static final class layout {
        public static int webview_activity_webview = 0x7f0c016e;
        public static int webview_frag_webview = 0x7f0c016f;

        private layout() {
        }
    }
}
