/*
 * Fetches a server control list, picks for each numbered config type the entry that best fits this
 * app's package, channel and version, and pushes the chosen values into global fields, shared
 * preferences and advert settings. loadPrivacyAgreement sends the request and holds the static
 * canLoad flag false until a callback runs. handleResponse parses the reply and calls
 * getTypeConfig once per type, and getTypeConfig decides precedence among matching entries. After
 * the values are stored, an UpdateConfigEvent is posted. A failure inside one of the two inner
 * groups is logged without stopping the other group or the event.
 */
package com.zs.test.helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.zs.test.config.FunctionConfig;
import com.selberen.library_business.config.VarConfig;
import com.zs.test.common.Global;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.model.BottomShareModel;
import com.zs.test.model.MainBannerModel;
import com.zs.test.model.SystemUrlControlModel;
import com.zs.test.model.TestFloatImage;
import com.zs.test.model.TestH5Url;
import com.zs.test.model.TextRollModel;
import com.zs.test.util.DeviceUtil;
import com.selberen.library_common.util.PackageUtil;
import com.zs.test.util.SharedPreferencesUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class UpdateConfigDataHelper {

    private static UpdateConfigDataHelper instance;
    /**
     * False only while a request is pending and set back to true in both callbacks. Nothing in
     * this class reads it before sending.
     */
    public static boolean canLoad = true;

    // 私有构造函数，防止外部实例化
    private UpdateConfigDataHelper() {
    }

    // 公共静态方法，返回唯一实例
    public static UpdateConfigDataHelper getInstance() {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (UpdateConfigDataHelper.class) {
                if (instance == null) {
                    instance = new UpdateConfigDataHelper();
                }
            }
        }
        return instance;
    }

    public void loadPrivacyAgreement(boolean showDialog, Context context) {
        canLoad = false; // 加载完成（成功或失败）前置为 false

        HttpUtil.sendGetRequest(context, api.getSystemControl, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The finally resets canLoad even when handleResponse throws, so a bad reply
                // cannot leave the flag stuck at false.
                try {
                    handleResponse(response, showDialog, context);
                } finally {
                    canLoad = true;
                }
            }

            @Override
            public void onFailure(Exception e) {
                canLoad = true;
                Log.e("ContentValues", "Error: " + e.getMessage(), e);
            }
        }, null);
    }

    /**
     * The model is stored globally only when the reply, its data and the control list are all
     * present. Otherwise nothing changes, no event is posted and the final log line is skipped.
     */
    private void handleResponse(String response, boolean showDialog, Context context) {
        Gson gson = new Gson();
        SystemUrlControlModel systemUrlControlModel = gson.fromJson(response, SystemUrlControlModel.class);

        if (systemUrlControlModel != null && systemUrlControlModel.getData() != null && systemUrlControlModel.getData().getSystemControl() != null) {
            Global.systemControlModel = systemUrlControlModel;
            List<SystemUrlControlModel.DataBean.SystemControlBean> systemControlBeans = systemUrlControlModel.getData().getSystemControl();

            if (systemControlBeans != null) {
                try {
                    // Each lookup returns an empty string when no entry of that type fits. Because
                    // of this, the isEmpty checks below leave the existing value in place for any
                    // type the server did not send.
                    String config100 = getTypeConfig(100, systemControlBeans, context); // 隐私协议
                    String config101 = getTypeConfig(101, systemControlBeans, context); // 用户协议
                    String config232 = getTypeConfig(232, systemControlBeans, context); // 首页H5
                    String config233 = getTypeConfig(233, systemControlBeans, context); // 我的页H5
                    String config1 = getTypeConfig(1, systemControlBeans, context); // 广告开关
                    String config220 = getTypeConfig(220, systemControlBeans, context); // 广告类型
                    String config231 = getTypeConfig(231, systemControlBeans, context); // 广告覆盖类型
                    String config218 = getTypeConfig(218, systemControlBeans, context); // 广告的业务配置
                    String config103 = getTypeConfig(103, systemControlBeans, context); // 微信分享链接
                    String config239 = getTypeConfig(239, systemControlBeans, context); // 测试H5链接
                    String config240 = getTypeConfig(240, systemControlBeans, context); // 首页轮播图
                    String config241 = getTypeConfig(241, systemControlBeans, context); // 滚动文字
                    String config242 = getTypeConfig(242, systemControlBeans, context); // 悬浮图片
                    String config243 = getTypeConfig(243, systemControlBeans, context); // 提现
                    String config244 = getTypeConfig(244, systemControlBeans, context); // 邀请好友
                    String config245 = getTypeConfig(245, systemControlBeans, context); // 我的-订单入口
                    String config246 = getTypeConfig(246, systemControlBeans, context); // 我的-举报入口
                    String config247 = getTypeConfig(247, systemControlBeans, context); // 兑换商城
                    String config251 = getTypeConfig(251, systemControlBeans, context); // 底部分享
                    String config252 = getTypeConfig(252, systemControlBeans, context); // 是否开启弹出红包

                    if (config100 != null && !config100.isEmpty()){
                        Global.privacyAgreement = config100;
                    }

                    if (config101 != null && !config101.isEmpty()){
                        Global.userAgreement = config101;
                    }

                    if (config232 != null && !config232.isEmpty()){
                        SharedPreferencesUtils.getInstance(context).putString("main_web_url", config232);
                    }

                    if (config233 != null && !config233.isEmpty()){
                        SharedPreferencesUtils.getInstance(context).putString("my_web_url", config233);
                    }

                    if(config1!=null&&!config1.isEmpty()){
                        // Boolean.parseBoolean gives true only for "true" in any letter case, so
                        // any other non-empty text turns adverts off.
                        FunctionConfig.Companion.setIS_ADVERT_ENABLED(Boolean.parseBoolean(config1));
                    }

                    if (config220 != null && !config220.isEmpty()){
                        // Integer.parseInt throws on non-numeric text. That exception reaches the
                        // outermost catch and skips every later step here, including the event
                        // post.
                        VarConfig.Companion.setADVERT_ALL_TYPE(Integer.parseInt(config220));
                    }

                    if (config231 != null && !config231.isEmpty()){
                        VarConfig.Companion.setADVERT_ALL_COVER_TYPE(Integer.parseInt(config231));
                    }

                    if(config103!=null&&!config103.isEmpty()){
                        VarConfig.Companion.setWXSHARELINK(config103);
                    }

                    // One try covers the list, string and flag settings below. The first failure
                    // skips the rest of them, but the advert block after this still runs.
                    try {
                        if (config239 != null && !config239.isEmpty()){
                            // If the text is the JSON literal null, Gson returns null and the sort
                            // throws, which the catch below logs.
                            Global.testH5Url = gson.fromJson(config239, new TypeToken<List<TestH5Url>>() {}.getType());
                            // 对 testH5Url 进行排序，sort 大的在前
                            Collections.sort(Global.testH5Url, new Comparator<TestH5Url>() {
                                @Override
                                public int compare(TestH5Url item1, TestH5Url item2) {
                                    // Arguments are swapped to sort in descending order. For sorts
                                    // 1 and 5, compare returns Integer.compare(5, 1) = 1, which
                                    // places the item with sort 5 first.
                                    return Integer.compare(item2.getSort(), item1.getSort());
                                }
                            });
                        }

                        Log.d("http请求","config240 1");
                        if (config240 != null && !config240.isEmpty()){
                            Log.d("http请求","config240 2");
                            Global.mainBannerList = gson.fromJson(config240, new TypeToken<List<MainBannerModel>>() {}.getType());
                            // size() is called on the parsed list, so a JSON null value here
                            // throws into the catch below.
                            Log.d("http请求","config240 3" + "数量："+Global.mainBannerList.size());
                        }

                        if (config241 != null && !config241.isEmpty()){
                            Global.textRollModelList = gson.fromJson(config241, new TypeToken<List<TextRollModel>>() {}.getType());
                            // 对 textRollModelList 进行排序，sort 大的在前
                            Collections.sort(Global.textRollModelList, new Comparator<TextRollModel>() {
                                @Override
                                public int compare(TextRollModel item1, TextRollModel item2) {
                                    return Integer.compare(item2.getSort(), item1.getSort());
                                }
                            });
                        }


                        if (config242 != null && !config242.isEmpty()){
                            Global.testFloatImageList = gson.fromJson(config242, new TypeToken<List<TestFloatImage>>() {}.getType());
                        }


                        if (config243 != null && !config243.isEmpty()){
                            Global.collectCash = config243;
                        }


                        if (config244 != null && !config244.isEmpty()){
                            Global.inviteFriend = config244;
                        }


                        if (config245 != null && !config245.isEmpty()){
                            Global.myOrder = config245;
                        }


                        if (config246 != null && !config246.isEmpty()){
                            Global.myReport = config246;
                        }


                        if (config247 != null && !config247.isEmpty()){
                            Global.changeMall = config247;
                        }


                        if (config251 != null && !config251.isEmpty()){
                            // Parsed as a single object, unlike the list-valued settings above.
                            Global.bottomShareModel = gson.fromJson(config251, BottomShareModel.class);
                        }


                        if (config252 != null && !config252.isEmpty()){
                            // Same parsing rule as the advert switch: only "true", in any letter
                            // case, turns it on.
                            Global.showRedEnvelop = Boolean.parseBoolean(config252);
                        }
                    } catch (Exception e) {
                        Log.d("http请求","错误" + e.getMessage());
                        e.printStackTrace();
                    }

                    try {
                        if (config218 != null && !config218.isEmpty()){
                            // CR-LF pairs are removed before parsing. JSONObject.get throws for a
                            // missing key, and the cast throws if the value is not an object.
                            // Either way the first bad section stops the rest of this block, while
                            // setters that already ran keep their new values.
                            JSONObject jsonObject = new JSONObject(config218.replace("\r\n",""));
                            JSONObject configTypeInfo = (JSONObject) jsonObject.get("splash");
                            // The splash section is turned back into JSON text with toString and
                            // then read by Gson into the bean.
                            AdvertInfoBean advertInfoBean = new Gson().fromJson(configTypeInfo.toString(), AdvertInfoBean.class);
                            VarConfig.Companion.setADVERT_SPLASH_INFO(advertInfoBean);

                            JSONObject AppId = (JSONObject) jsonObject.get("appid");
                            // Each id is turned into text with toString, so a numeric id becomes
                            // its decimal digits.
                            VarConfig.Companion.setADVERT_APP_ID_CSJ(AppId.get("csj").toString());
                            VarConfig.Companion.setADVERT_APP_ID_GDT(AppId.get("gdt").toString());
                            VarConfig.Companion.setADVERT_APP_ID_KS(AppId.get("ks").toString());

                            //首页插屏广告
                            Object homeScreenInfoJson = jsonObject.get("home_insert_screen");
                            // Kept as a plain Object and turned into text, so no cast is needed
                            // here, unlike the splash and appid sections.
                            AdvertInfoBean homeScreenInfo = new Gson().fromJson(homeScreenInfoJson.toString(), AdvertInfoBean.class);
                            VarConfig.Companion.setADVERT_HOME_INSERT_SCREEN_INFO(homeScreenInfo);

                            //每日测试提示信息流广告
                            Object testTipsXXLInfoJson = jsonObject.get("daily_test_tip_xxl");
                            AdvertInfoBean testTipsXXLInfo = new Gson().fromJson(testTipsXXLInfoJson.toString(), AdvertInfoBean.class);
                            VarConfig.Companion.setADVERT_DAILY_TEST_TIP_XXL_INFO(testTipsXXLInfo);

                            //结果页banner广告
                            Object testResultBannerJson = jsonObject.get("daily_test_result_banner");
                            AdvertInfoBean testResultBannerInfo = new Gson().fromJson(testResultBannerJson.toString(), AdvertInfoBean.class);
                            VarConfig.Companion.setADVERT_DAILY_TEST_RESULT_BANNER_INFO(testResultBannerInfo);

                            //激励视频广告
                            Object testOneRewardJson = jsonObject.get("daily_test_reward");
                            AdvertInfoBean testOneRewardInfo = new Gson().fromJson(testOneRewardJson.toString(), AdvertInfoBean.class);
                            VarConfig.Companion.setADVERT_DAILY_TEST_REWARD_INFO(testOneRewardInfo);

                            //我的插屏广告
                            Object mineScreenInfoJson = jsonObject.get("mine_insert_screen");
                            AdvertInfoBean mineScreenInfo = new Gson().fromJson(mineScreenInfoJson.toString(), AdvertInfoBean.class);
                            VarConfig.Companion.setADVERT_MINE_INSERT_SCREEN_INFO(mineScreenInfo);
                        }
                    }catch (Exception e){
                        Log.e("ContentValues", "广告配置错误: " + e.getMessage(), e);
                    }

                    // Posted after both inner try blocks, so listeners are notified even when one
                    // of them failed. Only an exception thrown outside those blocks skips it.
                    EventBus.post(new Event.UpdateConfigEvent());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d("ForLoop", "隐私协议" + Global.privacyAgreement + "用户协议" + Global.userAgreement);
        }
    }

    /**
     * Scans every entry of the requested type and records matches in five tiers: no package
     * (generic), own package only, package plus channel, package plus version, and package plus
     * version plus channel. Within a tier, a later entry in the list overwrites an earlier one.
     * Across tiers, the most specific filled tier wins.
     */
    private String getTypeConfig(int type, List<SystemUrlControlModel.DataBean.SystemControlBean> beans, Context context) {
        String packageName = context.getPackageName();
        // "-1" marks a tier as unfilled, so an entry whose configuration is exactly "-1" also
        // counts as unfilled.
        String config = "-1";
        String configPackageNameNotNull = "-1";
        String configChannelNameNotNull = "-1";
        String configVersionsNotNull = "-1";
        String configChannelNameAndVersionsNotNull = "-1";
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getType() == type) {
                // An entry with no package applies to every app. Entries naming a different
                // package are ignored entirely.
                if(beans.get(i).getPackageName()==null || beans.get(i).getPackageName().isEmpty()){
                    config = beans.get(i).getConfiguration();
                }else {
                    if(beans.get(i).getPackageName().equals(packageName)){
                        // Entries without versions are matched on channel alone, and an empty
                        // channel means any channel.
                        if(beans.get(i).getVersions()==null || beans.get(i).getVersions().isEmpty()){
                            if(beans.get(i).getChannel()==null || beans.get(i).getChannel().isEmpty()){
                                configPackageNameNotNull = beans.get(i).getConfiguration();
                                Log.d("广告设置"+type, "index" + i + "config" + configPackageNameNotNull);
                            }else {
                                // The channel must equal the name PackageUtil.getUmengChannelName
                                // reports, which is fetched again for each entry that reaches this
                                // check.
                                if(beans.get(i).getChannel().equals(PackageUtil.getUmengChannelName(context))){
                                    configChannelNameNotNull = beans.get(i).getConfiguration();
                                    Log.d("广告设置"+type, "index" + i + "config" + configChannelNameNotNull);
                                }
                            }
                        }else {
                            // The versions text must equal DeviceUtil.getAppVersion exactly; there
                            // is no range or prefix matching.
                            if(beans.get(i).getVersions().equals(DeviceUtil.getAppVersion(context))){
                                if(beans.get(i).getChannel()==null || beans.get(i).getChannel().isEmpty()){
                                    configVersionsNotNull = beans.get(i).getConfiguration();
                                }else {
                                    if(beans.get(i).getChannel().equals(PackageUtil.getUmengChannelName(context))){
                                        configChannelNameAndVersionsNotNull = beans.get(i).getConfiguration();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 按优先级从低到高覆盖配置
        if (config.equals("-1")) {
            // An empty result means no value, and handleResponse skips empty results, so the
            // existing setting is kept.
            config = ""; // 默认值
        }

        // Later checks overwrite earlier ones. For example, with a generic "A", a package-only "B"
        // and a package-plus-version "C" for the running version, the result is "C". If the
        // version differs, it is "B".
        if (!configPackageNameNotNull.equals("-1")) {
            config = configPackageNameNotNull;
        }

        if (!configChannelNameNotNull.equals("-1")) {
            config = configChannelNameNotNull;
        }

        if (!configVersionsNotNull.equals("-1")) {
            config = configVersionsNotNull;
        }

        if (!configChannelNameAndVersionsNotNull.equals("-1")) {
            config = configChannelNameAndVersionsNotNull;
        }
        return config;
    }

}
