/*
 * Holds global app settings in a companion object. It declares fixed advert-type codes and a test
 * image URL. Most members are mutable vars whose defaults are overwritten at runtime by other
 * code. None of them are synchronized, so writes from one thread have no visibility guarantee for
 * readers on another.
 */
package com.selberen.library_business.config

import com.google.gson.JsonArray
import com.selberen.library_business.bean.advert.AdvertInfoBean

class VarConfig {
    companion object {
        //广告 不展示
        public const val ADVERT_TYPE_DIS_ENABLED = 0
        //广告 穿山甲
        public const val ADVERT_TYPE_CSJ = 1
        //广告 广点通
        public const val ADVERT_TYPE_GDT = 2

        const val IMAGE_TEST_URL =
            "https://calendar-assets.example/myStorage/app/test/test_image.jpg"

        //首页推荐列表
        var TOOLS_ARR_HOME_REMIND: JsonArray? = null
        //首页生活列表
        var TOOLS_ARR_HOME_SHENGHUO: JsonArray? = null
        /**
         * Like the other tool lists, this starts as null until assigned, so every reader has to
         * null-check it.
         */
        var TOOLS_ARR_HOME_TQA: JsonArray? = null
        //工具页生活列表
        var TOOLS_ARR_SHENGHUO: JsonArray? = null
        //工具页实用列表
        var TOOLS_ARR_SHIYONG: JsonArray? = null

        var MAX_ALMANAC_YEAR = 2024

        var RECHARGE_PROTOCOL = ""
        var NO_LOGIN_AVATAR = ""

        var WEATHER_REFRESH_INTERVAL = 10

        var ADVERT_APP_ID_CSJ = ""
        var ADVERT_APP_ID_GDT = ""
        var ADVERT_APP_ID_KS = ""
        /**
         * The default -1 matches none of the ADVERT_TYPE_* codes (0, 1, 2), so it stays
         * distinguishable from a configured value.
         */
        var ADVERT_ALL_TYPE = -1
        var ADVERT_ALL_COVER_TYPE = -1
        /**
         * Each advert slot starts as its own default AdvertInfoBean rather than null, so readers
         * can access fields before any configuration arrives.
         */
        var ADVERT_SPLASH_INFO = AdvertInfoBean()
        var ADVERT_HOME_INSERT_SCREEN_INFO = AdvertInfoBean()
        var ADVERT_WALK_BANNER_INFO = AdvertInfoBean()
        var ADVERT_STATISTICS_MONTH_XXL_INFO = AdvertInfoBean()
        var ADVERT_STATISTICS_WEEK_XXL_INFO = AdvertInfoBean()
        var ADVERT_MINE_XXL_INFO = AdvertInfoBean()
        var ADVERT_DAILY_TEST_TIP_XXL_INFO = AdvertInfoBean()
        var ADVERT_DAILY_TEST_RESULT_BANNER_INFO = AdvertInfoBean()
        var ADVERT_DAILY_TEST_REWARD_INFO = AdvertInfoBean()
        var ADVERT_MINE_INSERT_SCREEN_INFO = AdvertInfoBean()

        var HOME_VIP_BANNER_URL = ""
        var HOT_START_APP_TO_SPLASH_TIME = -1

        var TQA_URL = ""
        var JIEQI_YEAR = 2025

        var VIP_CUSTOMER_SERVICE_URL = ""

        var MRYY_MAX_PRE_DAY = 7

        var WXSHARELINK = ""
    }
}
