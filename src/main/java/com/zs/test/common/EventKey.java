/*
 * Holds the string names of events that are logged: page entries, bottom-bar clicks, home-page
 * clicks and payment outcomes.
 */
package com.zs.test.common;

public class EventKey {

    /**
     * The fields are public static but not final, so any code can reassign a key and every later
     * reader sees the new value.
     */
    public static String ENTER_FLASH_PAGE = "enter_flash_page";
    public static String ENTER_MAIN_PAGE = "enter_main_page";

    /**
     * 底部导航栏按钮
     */
    public static String CLICK_BOTTOM_BAR_HOME = "click_bottombar_home";
    public static String CLICK_BOTTOMBAR_FREE = "click_bottombar_free";
    public static String CLICK_BOTTOMBAR_MINE = "click_bottombar_mine";

    /**
     * 点击签到
     */
    public static String CLICK_SIGNIN = "click_signin";

    /**
     * 点击首页浮层
     */
    public static String CLICK_HOME_FLOAT = "click_home_float";

    /**
     * 点击首页轮播图
     */
    public static String CLICK_BANNER = "click_home_banner";

    /**
     * 点击每日测试条目
     */
    public static String CLICK_DAILY_TEST_ITEM = "click_daily_test_item";

    /**
     * Payment result keys have upper-case values, unlike the lower-case click event names above.
     */
    public static String pay_err_code_unknown = "PAY_ERR_CODE_UNKNOWN";

    public static String pay_err_unsupport = "PAY_ERR_UNSUPPORT";

    public static String pay_err_auth_denied = "PAY_ERR_AUTH_DENIED";

    public static String pay_err_user_cancel = "PAY_ERR_USER_CANCEL";

    public static String pay_err_user_success = "PAY_ERR_USER_SUCCESS";
}
