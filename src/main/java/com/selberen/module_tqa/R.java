package com.selberen.module_tqa;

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
        public static int mine_cpb = 0x7f09040f;
        public static int mine_btn_unlock = 0x7f09040e;
        public static int mine_fl_bg_progress = 0x7f090410;
        public static int mine_hbv = 0x7f090411;
        public static int mine_indicator = 0x7f090412;
        public static int mine_iv_close = 0x7f090413;
        public static int mine_iv_test_type = 0x7f090414;
        public static int mine_rcv = 0x7f090415;
        public static int mine_tv_countdown = 0x7f090416;
        public static int mine_tv_generating = 0x7f090417;
        public static int mine_tv_price = 0x7f090418;
        public static int mine_tv_tab_title_1 = 0x7f090419;
        public static int mine_tv_tab_title_2 = 0x7f09041a;
        public static int mine_tv_tab_title_3 = 0x7f09041b;
        public static int mine_tv_title = 0x7f09041c;
        public static int mine_tv_unlock = 0x7f09041d;
        public static int tqa_btn = 0x7f0904f9;
        public static int tqa_btn_cancel = 0x7f0904fa;
        public static int tqa_btn_confirm = 0x7f0904fb;
        public static int tqa_btn_start_pay = 0x7f0904fc;
        public static int tqa_btn_unlock = 0x7f0904fd;
        public static int tqa_ccb = 0x7f0904fe;
        public static int tqa_ccl_paytype_alipay = 0x7f0904ff;
        public static int tqa_ccl_paytype_wx = 0x7f090500;
        public static int tqa_ccl_price_complete = 0x7f090501;
        public static int tqa_ccl_price_first = 0x7f090502;
        public static int tqa_ccl_price_second = 0x7f090503;
        public static int tqa_cpv = 0x7f090504;
        public static int tqa_ctl = 0x7f090505;
        public static int tqa_iv_close = 0x7f090506;
        public static int tqa_iv_dialog_close = 0x7f090507;
        public static int tqa_iv_paytype_selected_alipay = 0x7f090508;
        public static int tqa_iv_paytype_selected_wx = 0x7f090509;
        public static int tqa_ll_title = 0x7f09050a;
        public static int tqa_tv_content = 0x7f09050b;
        public static int tqa_tv_fubi = 0x7f09050c;
        public static int tqa_tv_my_gold = 0x7f09050d;
        public static int tqa_tv_need_gold = 0x7f09050e;
        public static int tqa_tv_pay_person_count = 0x7f09050f;
        public static int tqa_tv_price_complete_origin_price = 0x7f090510;
        public static int tqa_tv_price_complete_price = 0x7f090511;
        public static int tqa_tv_price_complete_wzjd = 0x7f090512;
        public static int tqa_tv_price_first_price = 0x7f090513;
        public static int tqa_tv_price_first_wzjd = 0x7f090514;
        public static int tqa_tv_price_second_origin_price = 0x7f090515;
        public static int tqa_tv_price_second_price = 0x7f090516;
        public static int tqa_tv_price_second_wzjd = 0x7f090517;
        public static int tqa_tv_recharge_protocol = 0x7f090518;
        public static int tqa_tv_title = 0x7f090519;
        public static int tqa_vp = 0x7f09051a;

        private id() {
        }
    }

    public static final class layout {
        public static int tqa_activity_daily_test = 0x7f0c015c;
        public static int tqa_activity_main = 0x7f0c015d;
        public static int tqa_activity_test_progress = 0x7f0c015e;
        public static int tqa_dialog_daily_test_result_advert = 0x7f0c015f;
        public static int tqa_dialog_mbti_retest = 0x7f0c0160;
        public static int tqa_dialog_mbti_test_enough = 0x7f0c0161;
        public static int tqa_dialog_mbti_test_not_enough = 0x7f0c0162;
        public static int tqa_dialog_mbti_test_pay_retention = 0x7f0c0163;
        public static int tqa_dialog_mbti_test_pay_retention2 = 0x7f0c0164;
        public static int tqa_dialog_mbti_test_unlock_pay = 0x7f0c0165;
        public static int tqa_dialog_scl90_test_uncomplete_tip = 0x7f0c0166;
        public static int tqa_item_test_progress = 0x7f0c0167;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int bg_test_answer = 0x7f0e000e;
        public static int ic_launcher = 0x7f0e0069;
        public static int ic_launcher_round = 0x7f0e006a;
        public static int tqa_bg_btn_mbti_test_retention = 0x7f0e008b;
        public static int tqa_bg_btn_scl90_test_info_confirm = 0x7f0e008c;
        public static int tqa_bg_btn_scl90_test_pay = 0x7f0e008d;
        public static int tqa_bg_daily_test = 0x7f0e008e;
        public static int tqa_bg_daily_test_bottom = 0x7f0e008f;
        public static int tqa_bg_daily_test_question_card = 0x7f0e0090;
        public static int tqa_bg_daily_test_question_top = 0x7f0e0091;
        public static int tqa_bg_daily_test_result_advert_mf = 0x7f0e0092;
        public static int tqa_bg_daily_test_result_foot = 0x7f0e0093;
        public static int tqa_bg_daily_test_result_top = 0x7f0e0094;
        public static int tqa_bg_dialog_daily_test_result_advert = 0x7f0e0095;
        public static int tqa_bg_dialog_mbti_test_retention = 0x7f0e0096;
        public static int tqa_bg_dialog_mbti_test_retention2 = 0x7f0e0097;
        public static int tqa_bg_dialog_scl90_test_uncomplete_tip = 0x7f0e0098;
        public static int tqa_bg_mbti_test_info_carousel_1 = 0x7f0e0099;
        public static int tqa_bg_mbti_test_info_carousel_2 = 0x7f0e009a;
        public static int tqa_bg_mbti_test_info_carousel_3 = 0x7f0e009b;
        public static int tqa_bg_mbti_test_info_carousel_4 = 0x7f0e009c;
        public static int tqa_bg_mbti_test_info_carousel_5 = 0x7f0e009d;
        public static int tqa_bg_mbti_test_mode_normal = 0x7f0e009e;
        public static int tqa_bg_mbti_test_mode_select = 0x7f0e009f;
        public static int tqa_bg_mbti_test_progress = 0x7f0e00a0;
        public static int tqa_bg_mbti_test_question_card = 0x7f0e00a1;
        public static int tqa_bg_mbti_test_result_btn_unlock = 0x7f0e00a2;
        public static int tqa_bg_mbti_test_type_select = 0x7f0e00a3;
        public static int tqa_bg_mbti_test_type_select_title = 0x7f0e00a4;
        public static int tqa_bg_mrcc = 0x7f0e00a5;
        public static int tqa_bg_scl90_test_info = 0x7f0e00a6;
        public static int tqa_bg_scl90_test_pay_1 = 0x7f0e00a7;
        public static int tqa_bg_scl90_test_pay_2 = 0x7f0e00a8;
        public static int tqa_bg_scl90_test_pay_3 = 0x7f0e00a9;
        public static int tqa_bg_scl90_test_question = 0x7f0e00aa;
        public static int tqa_bg_scl90_test_question_card = 0x7f0e00ab;
        public static int tqa_bg_scl90_test_result_1 = 0x7f0e00ac;
        public static int tqa_bg_scl90_test_result_ndxlzt = 0x7f0e00ad;
        public static int tqa_bg_scl90_test_result_xljjkzt_1 = 0x7f0e00ae;
        public static int tqa_bg_scl90_test_result_xljjkzt_2 = 0x7f0e00af;
        public static int tqa_bg_scl90_test_result_xljjkzt_3 = 0x7f0e00b0;
        public static int tqa_bg_scl90_test_result_xljjkzt_4 = 0x7f0e00b1;
        public static int tqa_bg_scl90_test_result_xljjkzt_5 = 0x7f0e00b2;
        public static int tqa_bg_scl90_test_tip = 0x7f0e00b3;
        public static int tqa_bg_zytz_test = 0x7f0e00b4;
        public static int tqa_bg_zytz_test_question_card = 0x7f0e00b5;
        public static int tqa_bg_zytz_test_result = 0x7f0e00b6;
        public static int tqa_bg_zytz_test_result_brief = 0x7f0e00b7;
        public static int tqa_bg_zytz_test_tip = 0x7f0e00b8;
        public static int tqa_dialog_bg_mbti_retest = 0x7f0e00b9;
        public static int tqa_ic_test_result = 0x7f0e00ba;
        public static int tqa_icon_arrow_scl90_test_info_age = 0x7f0e00bb;
        public static int tqa_icon_checkbox_scl90_gender_normal = 0x7f0e00bc;
        public static int tqa_icon_checkbox_scl90_gender_selected = 0x7f0e00bd;
        public static int tqa_icon_daily_test_result_advert_play = 0x7f0e00be;
        public static int tqa_icon_daily_test_test_count = 0x7f0e00bf;
        public static int tqa_icon_daily_test_tip_test_count = 0x7f0e00c0;
        public static int tqa_icon_daily_test_top_progress = 0x7f0e00c1;
        public static int tqa_icon_daily_test_top_result = 0x7f0e00c2;
        public static int tqa_icon_dialog_close_mbti_test_result_unlock_pay = 0x7f0e00c3;
        public static int tqa_icon_dialog_close_mbti_test_retention2 = 0x7f0e00c4;
        public static int tqa_icon_dialog_close_scl90_test_uncomplete_tip = 0x7f0e00c5;
        public static int tqa_icon_mbti_answer_progress_completed = 0x7f0e00c6;
        public static int tqa_icon_mbti_answer_progress_inpart = 0x7f0e00c7;
        public static int tqa_icon_mbti_answer_progress_notinpart = 0x7f0e00c8;
        public static int tqa_icon_mbti_answer_progress_uncomplete = 0x7f0e00c9;
        public static int tqa_icon_mbti_dialog_close = 0x7f0e00ca;
        public static int tqa_icon_mbti_test_info_age_arrow_down = 0x7f0e00cb;
        public static int tqa_icon_mbti_test_progress = 0x7f0e00cc;
        public static int tqa_icon_pay_selected = 0x7f0e00cd;
        public static int tqa_icon_scl90_result_star = 0x7f0e00ce;
        public static int tqa_icon_scl90_test_progress = 0x7f0e00cf;
        public static int tqa_icon_tab_item_hot = 0x7f0e00d0;
        public static int tqa_mbti_test_select_mode1 = 0x7f0e00d1;
        public static int tqa_mbti_test_select_mode2 = 0x7f0e00d2;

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
