package com.selberen.module_daily_test_content;

@SuppressWarnings("all")
public final class R {

    private R() {
    }

    public static final class color {
        public static int purple_200 = 0x7f050104;
        public static int purple_500 = 0x7f050105;
        public static int purple_700 = 0x7f050106;
        public static int teal_200 = 0x7f050118;
        public static int teal_700 = 0x7f050119;
        public static int black = 0x7f050024;
        public static int white = 0x7f05012b;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 0x7f070079;
        public static int ic_launcher_foreground = 0x7f07007a;

        private drawable() {
        }
    }

    public static final class id {
        public static int dtb_frag = 0x7f0900f1;
        public static int dtb_btn = 0x7f0900f0;
        public static int dtc_gfl = 0x7f0900f2;
        public static int dtc_iv_back = 0x7f0900f3;
        public static int dtc_iv_like = 0x7f0900f4;
        public static int dtc_iv_next_date = 0x7f0900f5;
        public static int dtc_iv_pre_date = 0x7f0900f6;
        public static int dtc_iv_share = 0x7f0900f7;
        public static int dtc_iv_thumb = 0x7f0900f8;
        public static int dtc_ll_scroll = 0x7f0900f9;
        public static int dtc_rcv = 0x7f0900fa;
        public static int dtc_tv_content = 0x7f0900fb;
        public static int dtc_tv_date = 0x7f0900fc;
        public static int dtc_tv_like_count = 0x7f0900fd;
        public static int dtc_tv_note = 0x7f0900fe;
        public static int dtc_tv_test_count = 0x7f0900ff;
        public static int dtc_tv_title = 0x7f090100;
        public static int test_rcv = 0x7f0904dc;

        private id() {
        }
    }

    public static final class layout {
        public static int dtc_activity_main = 0x7f0c004d;
        public static int dtc_activity_mryy = 0x7f0c004e;
        public static int dtc_frag_daily_test_list = 0x7f0c004f;
        public static int dtc_frag_mryy_list = 0x7f0c0050;
        public static int dtc_frag_test = 0x7f0c0051;
        public static int dtc_item_daily_test = 0x7f0c0052;
        public static int dtc_item_list = 0x7f0c0053;
        public static int dtc_item_mryy = 0x7f0c0054;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int dtc_icon_daily_test_item_test_count = 0x7f0e0053;
        public static int dtc_icon_mryy_like = 0x7f0e0054;
        public static int dtc_icon_mryy_next = 0x7f0e0055;
        public static int dtc_icon_mryy_pre = 0x7f0e0056;
        public static int dtc_icon_mryy_share = 0x7f0e0057;
        public static int dtc_icon_mryy_unlike = 0x7f0e0058;
        public static int ic_launcher = 0x7f0e0069;
        public static int ic_launcher_round = 0x7f0e006a;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f11003d;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_WanNianLi = 0x7f1201f8;

        private style() {
        }
    }
}
