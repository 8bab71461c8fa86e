/*
 * Holds app-wide state as public static fields: a red-envelope switch, coin counts, app ids and
 * keys, page addresses, lists filled at runtime, task codes and share content. There is no
 * locking; any class can read or replace any field. Lists start empty and most strings start empty
 * until code assigns them. The static block runs once when the class loads.
 */
package com.zs.test.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zs.test.model.BottomShareModel;
import com.zs.test.model.MainBannerModel;
import com.zs.test.model.SystemUrlControlModel;
import com.zs.test.model.TestFloatImage;
import com.zs.test.model.TestH5Url;
import com.zs.test.model.TextRollModel;
import com.zs.test.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class Global {

    /**
     * 是否开启红包
     */
    public static Boolean showRedEnvelop = false;

    public static int gold = 0;

    public static int accumulativeGold = 0;

    public static String vxAppId = "YOUR_WX_APP_ID";

    public static String collectCash = "";
    public static String inviteFriend = "";

    public static String myOrder = "";

    public static String myReport = "";

    public static String changeMall = "";

    /**
     * Bugly APPid
     */
    public static String buglyAppId = "YOUR_BUGLY_APP_ID";

    /**
     * 微信支付类型
     */
    public static int wxPayType = 1;

    /**
     * 支付宝支付类型
     */
    public static int aliPayType = 2;

    /**
     * 测试 H5 链接列表
     */
    public static List<TestH5Url> testH5Url = new ArrayList<>();

    public static List<MainBannerModel> mainBannerList = new ArrayList<>();

    public static List<TestFloatImage> testFloatImageList = new ArrayList<>();

    public static List<TextRollModel> textRollModelList = new ArrayList<>();

    public static String shareWxUrlTest = "https://a.app.qq.com/o/simple.jsp?pkgname=com.zs.test";

    public static String shareWxUrlTest_ = "https://a.app.qq.com/o/simple.jsp?pkgname=com.zs.test";

    /**
     * 获取微信分享的链接
     */
    public static String getShareWxUrl(Context context) {
        // Returns shareWxUrlTest_ only when the installed package name is exactly "com.zs.test_";
        // any other name, including "com.zs.test", gets shareWxUrlTest.
        if (DeviceUtil.getPackageName(context).equals("com.zs.test_")) {
            return shareWxUrlTest_;
        } else {
            return shareWxUrlTest;
        }
    }

    public static String privacyAgreement = "";
    public static String userAgreement = "";

    /**
     * 任务类型 1:签到 2:分享 5:测试
     */

    public static int taskTypeSign = 1;


    public static int taskTypeShare = 2;

    public static int taskTypeTest = 5;


    /**
     * Task ids start at 0 until assigned and are separate from the type codes above.
     */
    public static int taskTypeSignId = 0;


    public static int taskTypeShareId = 0;
    public static int taskTypeTestId = 0;

    public static Drawable testLeft;
    public static Drawable testRight;

    /**
     * 系统开关控制
     */
    public static SystemUrlControlModel systemControlModel;

    /**
     * 底部分享的内容
     */
    public static BottomShareModel bottomShareModel = new BottomShareModel();

    /**
     * U-Meng KEY
     */
    public static String umKey = "YOUR_UMENG_KEY";

    static {

        // Sets every text field of the shared share model to an empty string, so readers get ""
        // before real share content is assigned.
        bottomShareModel.setTitle("");
        bottomShareModel.setUrl("");
        bottomShareModel.setDesc("");
        bottomShareModel.setImage("");
        bottomShareModel.setText("");

    }

}
