/*
 * Runs the launch screen. It fetches a remote control list, copies the entries that apply to this
 * package, version and channel into Global, VarConfig, FunctionConfig and preferences, and then
 * either shows an advert splash or opens MainActivity. onCreate hands off to checkPrivateDialog.
 * On a first run, checkPrivateDialog requests the list with the privacy dialog pending; on later
 * runs it also starts device login and the third-party SDKs. handleResponse resolves each entry
 * through getTypeConfig and, when no dialog is pending, picks the next screen itself; otherwise
 * the dialog's callback does so through dialogInit. The advert path initialises three SDKs in a
 * chain, preloads images and ends in toMain when the splash advert closes or a step reports an
 * error.
 */
package com.zs.test;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selberen.library_business.api.MyInterceptor;
import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.zs.test.config.FunctionConfig;
import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.helper.AdvertCoverHelper;
import com.selberen.library_business.helper.AdvertHelper;
import com.selberen.library_business.helper.UMengHelper;
import com.selberen.library_business.helper.WxHelper;
import com.selberen.library_business.proxy.userinfo.UserInfoManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.zs.test.common.EventKey;
import com.zs.test.common.Global;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.model.BottomShareModel;
import com.zs.test.model.MainBannerModel;
import com.zs.test.model.SystemUrlControlModel;
import com.zs.test.model.TestFloatImage;
import com.zs.test.model.TestH5Url;
import com.zs.test.model.TextRollModel;
import com.zs.test.model.TokenModel;
import com.zs.test.splash.SplashPrivacyDialog;
import com.zs.test.util.DeviceUtil;
import com.selberen.library_common.util.PackageUtil;
import com.zs.test.util.SharedPreferencesUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set from the type 1 configuration in handleResponse before any dialog is shown, so both
     * handleResponse and dialogInit read the same value when choosing between the advert SDKs and
     * the main screen; it stays false if that entry is missing or empty.
     */
    boolean showAd = false;

    /**
     * Container that receives the splash advert view in showSplashAdvert; its height is reset for
     * two of the three delivery cases.
     */
    FrameLayout view_ad;
    /**
     * Counts failed control-list requests across the delayed retries and goes back to zero on the
     * first success, so a later failure again gets the full set of retries.
     */
    private int retryCount = 0;
    /**
     * Allows three retries after the first failure, four requests in all, before the screen gives
     * up and opens MainActivity.
     */
    private static final int MAX_RETRY_COUNT = 3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A recreated activity runs the whole flow again; the callbacks of the old one stop.
        setImmersiveStatusBar();
        // The static splash image shows at once while the network request and SDK setup run behind
        // it.
        ImageView imageView = findViewById(R.id.splash_image);
        imageView.setImageResource(R.mipmap.bg_splash);
        view_ad = findViewById(R.id.view_ad);



        Log.d("进来多少次","onCreate");
        // When this activity is not the root of its task and was started by a launcher MAIN
        // intent, the app is already running in this task, so finishing here brings the existing
        // screens back instead of starting the whole flow a second time.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String intentAction = mainIntent.getAction();

                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                    finish();
                    return;
                }
            }
        }
        // Everything after this point depends on the control-list request; the event below is sent
        // without waiting for it.
        checkPrivateDialog();
        UMengHelper.onUMEvent(this, EventKey.ENTER_FLASH_PAGE, null);
    }

    /**
     * Makes the status bar transparent. LAYOUT_FULLSCREEN lets the splash content draw beneath it,
     * and LAYOUT_STABLE keeps the reported insets steady if the system bars change.
     */
    private void setImmersiveStatusBar() {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    /**
     * Chooses between the first-run and returning-user paths from a stored flag. On the first run
     * only the control list is requested, with the privacy dialog to follow. On later runs the
     * list is requested without a dialog while device login, the interceptor switch, WeChat, UMeng
     * and Bugly start at once, without waiting for the response.
     */
    private void checkPrivateDialog() {
        SharedPreferencesUtils preferencesUtils = SharedPreferencesUtils.getInstance(this);
        boolean isDialogShown = preferencesUtils.getBoolean("privacy_dialog_shown", false);
        if (!isDialogShown) {
            loadPrivacyAgreement(true);
        } else {
            loadPrivacyAgreement(false);
            // Device login runs only while no token is stored, so it repeats on each launch until
            // a request returns a non-empty token.
            if (preferencesUtils.getString("device_token", "").isEmpty()){
                deviceLogin();
            }
            MyInterceptor.Companion.getInstance().setAccessDeviceEnabled(true);
            WxHelper.initWxApi(getApplication(), Global.vxAppId);
            UMConfigure.init(this, Global.umKey, PackageUtil.getUmengChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, "");
            twoPlaceInit();
        }
    }

    /**
     * Sends the device id as a GET parameter. A non-empty token in the reply is stored both in
     * preferences and through UserInfoManager; an empty or null token, or a failed request, leaves
     * nothing stored, and the splash flow never waits for this call.
     */
    private void deviceLogin(){
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", DeviceUtil.getDeviceUniqueId(SplashActivity.this));
        HttpUtil.sendGetRequest(SplashActivity.this, api.deviceLogin,
                new HttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        TokenModel info = new Gson().fromJson(data, TokenModel.class);
                        if (info.getData() != null && !info.getData().isEmpty()) {
                            SharedPreferencesUtils.getInstance(SplashActivity.this).putString("device_token", info.getData());
                            UserInfoManager.saveLogin(info.getData(),false);
                            Log.d("token", info.getData());
                        }
                    }

                    @Override
                    public void onFailure(final Exception e) {
                        Log.e(TAG, "Error123: " + e.getMessage(), e);
                    }
                }, params);
    }

    /**
     * Requests the control list and hands the body to handleResponse, carrying showDialog through
     * every retry so the retried request takes the same path as the first.
     */
    private void loadPrivacyAgreement(boolean showDialog) {
        HttpUtil.sendGetRequest(this, api.getSystemControl,
                new HttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(final String data) {
                        // The reply can arrive after the activity is gone; stopping here keeps
                        // handleResponse from touching globals, dialogs or navigation for a dead
                        // screen.
                        if (isDestroyed()) {
                            return;
                        }
                        // Reset retry count on successful response
                        retryCount = 0;
                        handleResponse(data,showDialog);
                    }

                    @Override
                    public void onFailure(final Exception e) {
                        Log.e(TAG, "Error: " + e.getMessage(), e);
                        if (isDestroyed()) {
                            return;
                        }
                        // Check if we should retry
                        if (retryCount < MAX_RETRY_COUNT) {
                            retryCount++;
                            // new Handler() takes the Looper of the thread it is built on, so
                            // building it inside runOnUiThread ties the two-second delay to the
                            // main thread whatever thread delivered the failure.
                            runOnUiThread(() -> {
                                new Handler().postDelayed(() -> loadPrivacyAgreement(showDialog), 2000);
                            });
                        } else {
                            // Example: with three retries allowed, failures on requests one to
                            // three schedule retries, and the fourth failure lands here and opens
                            // MainActivity.
                            Log.d(TAG, "Reached maximum retry attempts. Going to the main screen.");
                            toMain();
                        }
                    }
                }, null);
    }

    /**
     * Parses the control list, stores it in Global.systemControlModel and resolves each known type
     * through getTypeConfig. When showDialog is false, this method ends by calling initAdvertSdk
     * or toMain. When it is true, navigation waits for the privacy dialog, which this method shows
     * on the main thread.
     */
    private void handleResponse(String data, boolean showDialog) {
        Gson gson = new Gson();
        SystemUrlControlModel response = gson.fromJson(data, SystemUrlControlModel.class);
        // If the response, its data or the control list is missing, the app goes on to the main
        // screen, as after the last failed retry.
        if (response != null && response.getData() != null && response.getData().getSystemControl() != null) {
            Global.systemControlModel = response;
            List<SystemUrlControlModel.DataBean.SystemControlBean> systemControlBeanList = response.getData().getSystemControl();
            try {
                if (systemControlBeanList != null) {
                    // Each lookup returns the most specific matching configuration or an empty
                    // string, so the empty checks below leave the current global values untouched
                    // when the server has no entry for a type.
                    String privacyUrl = getTypeConfig(100,systemControlBeanList);
                    String userUrl = getTypeConfig(101,systemControlBeanList);
                    String mainWebUrl = getTypeConfig(232,systemControlBeanList);
                    String myWebUrl = getTypeConfig(233,systemControlBeanList);
                    String isAdvertEnabled = getTypeConfig(1,systemControlBeanList);
                    String advertShowTypeAll = getTypeConfig(220,systemControlBeanList);
                    String advertShowTypeAll_cover = getTypeConfig(231,systemControlBeanList);
                    String advertItem = getTypeConfig(218,systemControlBeanList);
                    String wxShareLink = getTypeConfig(103,systemControlBeanList);


                    String testResultH5 = getTypeConfig(239,systemControlBeanList);
                    String mainBanner = getTypeConfig(240,systemControlBeanList);
                    String textroll = getTypeConfig(241,systemControlBeanList);
                    String testFloatImage = getTypeConfig(242,systemControlBeanList);
                    String collectCash = getTypeConfig(243,systemControlBeanList);
                    String inviteFriend = getTypeConfig(244,systemControlBeanList);
                    String myOrder = getTypeConfig(245,systemControlBeanList);
                    String myReport = getTypeConfig(246,systemControlBeanList);
                    String changeMall = getTypeConfig(247,systemControlBeanList);
                    String bottomShareModel = getTypeConfig(251,systemControlBeanList);
                    String showRedEnvelop = getTypeConfig(252, systemControlBeanList);


                    // Boolean.parseBoolean is true only for the text "true" in any letter case;
                    // any other non-empty value turns adverts off.
                    if (isAdvertEnabled != null && !isAdvertEnabled.isEmpty()) {
                        showAd = Boolean.parseBoolean(isAdvertEnabled);
                    }
                    if (privacyUrl != null && !privacyUrl.isEmpty()) {
                        Global.privacyAgreement = privacyUrl;
                    }
                    if (userUrl != null && !userUrl.isEmpty()) {
                        Global.userAgreement = userUrl;
                    }
                    if (mainWebUrl != null && !mainWebUrl.isEmpty()) {
                        SharedPreferencesUtils.getInstance(this).putString("main_web_url", mainWebUrl);
                    }
                    if (myWebUrl != null && !myWebUrl.isEmpty()) {
                        SharedPreferencesUtils.getInstance(this).putString("my_web_url", myWebUrl);
                    }

                    if (isAdvertEnabled != null && !isAdvertEnabled.isEmpty()) {
                        FunctionConfig.Companion.setIS_ADVERT_ENABLED(Boolean.parseBoolean(isAdvertEnabled));
                    }
                    // Integer.parseInt throws on text that is not a whole number. That exception
                    // reaches the outer catch, skips every setting after this one and, when no
                    // dialog is pending, sends the app to the main screen.
                    if (advertShowTypeAll != null && !advertShowTypeAll.isEmpty()) {
                        VarConfig.Companion.setADVERT_ALL_TYPE(Integer.parseInt(advertShowTypeAll));
                    }
                    if (advertShowTypeAll_cover != null && !advertShowTypeAll_cover.isEmpty()) {
                        VarConfig.Companion.setADVERT_ALL_COVER_TYPE(Integer.parseInt(advertShowTypeAll_cover));
                    }
                    if (wxShareLink != null && !wxShareLink.isEmpty()) {
                        VarConfig.Companion.setWXSHARELINK(wxShareLink);
                    }
                    // Failures while parsing these display lists are caught here so that the
                    // advert configuration below is still applied. The first bad value skips every
                    // later assignment in this block; for example, malformed type 239 JSON leaves
                    // the banner, text-roll and float-image lists at their previous values.
                    try{
                        if (testResultH5 != null && !testResultH5.isEmpty()) {
                            Global.testH5Url = gson.fromJson(testResultH5, new TypeToken<List<TestH5Url>>() {}.getType());
                            // Sorts by the sort field in descending order; sort values 1, 5 and 3
                            // end up as 5, 3, 1.
                            Collections.sort(Global.testH5Url, new Comparator<TestH5Url>() {
                                @Override
                                public int compare(TestH5Url o1, TestH5Url o2) {
                                    return Integer.compare(o2.getSort(),o1.getSort());
                                }
                            });
                        }
                        Log.d("http请求","config240 1");
                        if (mainBanner != null && !mainBanner.isEmpty()) {
                            Log.d("http请求","config240 2");
                            Global.mainBannerList = gson.fromJson(mainBanner, new TypeToken<List<MainBannerModel>>() {}.getType());
                            Log.d("http请求","config240 3数量："+Global.mainBannerList.size());
                        }
                        if (textroll != null && !textroll.isEmpty()) {
                            Global.textRollModelList = gson.fromJson(textroll, new TypeToken<List<TextRollModel>>() {}.getType());
                            // Same descending order by sort value as the H5 list above.
                            Collections.sort(Global.textRollModelList, new Comparator<TextRollModel>() {
                                @Override
                                public int compare(TextRollModel o1, TextRollModel o2) {
                                    return Integer.compare(o2.getSort(),o1.getSort());
                                }
                            });
                        }
                        if (testFloatImage != null && !testFloatImage.isEmpty()) {
                            Global.testFloatImageList = gson.fromJson(testFloatImage, new TypeToken<List<TestFloatImage>>() {}.getType());
                        }
                        if (collectCash != null && !collectCash.isEmpty()) {
                            Global.collectCash = collectCash;
                        }
                        if (inviteFriend != null && !inviteFriend.isEmpty()) {
                            Global.inviteFriend = inviteFriend;
                        }
                        if (myOrder != null && !myOrder.isEmpty()) {
                            Global.myOrder = myOrder;
                        }
                        if (myReport != null && !myReport.isEmpty()) {
                            Global.myReport = myReport;
                        }
                        if (changeMall != null && !changeMall.isEmpty()) {
                            Global.changeMall = changeMall;
                        }
                        if (bottomShareModel != null && !bottomShareModel.isEmpty()) {
                            Global.bottomShareModel = gson.fromJson(bottomShareModel, BottomShareModel.class);
                        }
                        if (showRedEnvelop != null && !showRedEnvelop.isEmpty()) {
                            Global.showRedEnvelop = Boolean.parseBoolean(showRedEnvelop);
                        }
                    }catch (Exception e){
                        Log.d("http请求","错误"+e.getMessage());
                        e.printStackTrace();
                    }
                    // The advert configuration decides the next screen on the no-dialog path. With
                    // the configuration present and parsed, showAd picks initAdvertSdk or toMain;
                    // with it missing, or with any exception while reading it, the app goes
                    // straight to the main screen.
                    if (advertItem != null && !advertItem.isEmpty()) {
                        try {
                            // Line breaks are stripped before parsing. JSONObject.get throws when
                            // a key is absent, so every listed key (splash, the three app ids and
                            // the five placement objects) must be present, or the catch below runs
                            // and the rest of the advert settings are not written.
                            JSONObject after = new JSONObject(advertItem.replace("\r\n", ""));
                            // A value under this key that is not a JSON object raises
                            // ClassCastException, which the same catch handles.
                            JSONObject splash = (JSONObject) after.get("splash");
                            VarConfig.Companion.setADVERT_SPLASH_INFO(new Gson().fromJson(splash.toString(), AdvertInfoBean.class));
                            JSONObject appid = (JSONObject) after.get("appid");
                            VarConfig.Companion.setADVERT_APP_ID_CSJ(appid.get("csj").toString());
                            VarConfig.Companion.setADVERT_APP_ID_GDT(appid.get("gdt").toString());
                            VarConfig.Companion.setADVERT_APP_ID_KS(appid.get("ks").toString());
                            VarConfig.Companion.setADVERT_HOME_INSERT_SCREEN_INFO(new Gson().fromJson(after.get("home_insert_screen").toString(), AdvertInfoBean.class));
                            VarConfig.Companion.setADVERT_DAILY_TEST_TIP_XXL_INFO(new Gson().fromJson(after.get("daily_test_tip_xxl").toString(), AdvertInfoBean.class));
                            VarConfig.Companion.setADVERT_DAILY_TEST_RESULT_BANNER_INFO(new Gson().fromJson(after.get("daily_test_result_banner").toString(), AdvertInfoBean.class));
                            VarConfig.Companion.setADVERT_DAILY_TEST_REWARD_INFO(new Gson().fromJson(after.get("daily_test_reward").toString(), AdvertInfoBean.class));
                            VarConfig.Companion.setADVERT_MINE_INSERT_SCREEN_INFO(new Gson().fromJson(after.get("mine_insert_screen").toString(), AdvertInfoBean.class));
                            if (!showDialog) {
                                if (showAd) {
                                    initAdvertSdk();
                                } else {
                                    toMain();
                                }
                            }
                        } catch (Exception e) {
                            if (!showDialog) {
                                toMain();
                            }
                        }
                    } else {
                        if (!showDialog) {
                            toMain();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (!showDialog) {
                    toMain();
                }
            }
            // On the first run the dialog is the only way forward from here; its callback runs
            // dialogInit, which reads the showAd value set above.
            if (showDialog) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Create and show the privacy dialog
                        Log.d("进来多少次","");
                        SplashPrivacyDialog dialog = new SplashPrivacyDialog(SplashActivity.this);
                        dialog.setDialogCallback(() -> dialogInit());
                        dialog.show();
                    }
                });
            }
            Log.d("ForLoop", "隐私协议" + Global.privacyAgreement + "用户协议" + Global.userAgreement);
        } else {
            // Reached when the body parses to null or has no data or control list; it goes to the
            // main screen whether or not a dialog was pending.
            toMain();
        }
    }

    /**
     * Runs after the privacy dialog's callback and mirrors the returning-user setup only in part:
     * WeChat and Bugly are started here, then showAd picks the advert chain or the main screen.
     */
    private void dialogInit() {
        WxHelper.initWxApi(getApplication(), Global.vxAppId);
        twoPlaceInit();

        if (showAd) {
            initAdvertSdk();
        } else {
            toMain();
        }
    }

    /**
     * Shared by both paths so crash reporting starts after the privacy dialog on a first run and
     * at once on later runs.
     */
    private void twoPlaceInit(){
        initBugly();
    }

    private void initBugly() {
        // The report strategy carries the same channel name used for UMeng and a device label such
        // as a manufacturer followed by a model name.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(PackageUtil.getUmengChannelName(this));
        strategy.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
        // Bugly starts with the application context, so it does not hold on to this activity; the
        // false argument is the SDK's debug flag.
        CrashReport.initCrashReport(getApplicationContext(), Global.buglyAppId, false, strategy);
    }

    // Initialise the advert SDKs one after another, then preload images
    private void initAdvertSdk(){
        Log.d("初始化sdk","");
        // Each SDK is initialised only after the previous one succeeds, in the order CSJ, GDT, KS,
        // using the app ids read from the advert configuration; an error at any stage goes
        // straight to the main screen.
        AdvertHelper.initAdvert(SplashActivity.this, VarConfig.Companion.getADVERT_APP_ID_CSJ(), new AdvertHelper.IOnAdvertInitListener() {
            @Override
            public void onSuccess() {
                AdvertHelper.initAdvert_GDT(SplashActivity.this, VarConfig.Companion.getADVERT_APP_ID_GDT(), new AdvertHelper.IOnAdvertInitListener() {
                    @Override
                    public void onSuccess() {
                        AdvertHelper.initAdvert_KS(SplashActivity.this, VarConfig.Companion.getADVERT_APP_ID_KS(), new AdvertHelper.IOnAdvertInitListener() {
                            @Override
                            public void onSuccess() {
                                // Even with all SDKs ready, the splash advert is skipped when
                                // adverts are switched off or the splash placement's type is 0.
                                if (!FunctionConfig.Companion.getIS_ADVERT_ENABLED() || VarConfig.Companion.getADVERT_SPLASH_INFO().getType() == 0) {
                                    toMain();
                                    return;
                                }
                                showSplashAdvert();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                toMain();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        toMain();
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                toMain();
            }
        });

        // These preloads start right after the SDK chain begins and do not wait for it, so images
        // can be cached before MainActivity asks for them; Global.testFloatImageList and
        // Global.mainBannerList are read here as handleResponse or earlier code left them.
        for(int i=0;i<Global.testFloatImageList.size();i++){
            if(Global.testFloatImageList.get(i).getImage() != null && !Global.testFloatImageList.get(i).getImage().isEmpty()) {
                // The listener is an anonymous class, so it needs an effectively final copy of the
                // loop index to know which slot the loaded image belongs to.
                int finalI = i;
                // DiskCacheStrategy.ALL stores both the downloaded data and the decoded result, so
                // later loads of the same URL can come from disk.
                Glide.with(getApplicationContext()).load(Global.testFloatImageList.get(i).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Handle the failure
                                Log.e("GlidePreload", "Image preload failed", e);
                                // Returning false lets Glide finish its normal handling of the
                                // failure.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The first two float images are kept for the left and right slots
                                if(finalI == 0){
                                    Global.testLeft = resource;
                                }
                                else if(finalI == 1){
                                    Global.testRight = resource;
                                }
                                Log.d("GlidePreload", "Image preload success");
                                // Returning false lets Glide go on to deliver the resource to its
                                // target; the drawable is only copied into Global, not consumed.
                                return false;
                            }
                        })
                        .preload();
            }
        }
        for(int i=0;i<Global.mainBannerList.size();i++){
            if(Global.mainBannerList.get(i).getImage() != null && !Global.mainBannerList.get(i).getImage().isEmpty()) {
                // Banner images are only warmed into Glide's caches; unlike the float images,
                // nothing is kept in Global.
                Glide.with(getApplicationContext()).load(Global.mainBannerList.get(i).getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload();
            }
        }

    }

    /**
     * Loads the splash placement through AdvertCoverHelper and places the delivered view in
     * view_ad; closing the advert or an error moves on to MainActivity, so this screen stays up
     * until one of those callbacks arrives.
     */
    private void showSplashAdvert(){
        AdvertCoverHelper.loadAdvertByCover(this, 1, VarConfig.Companion.getADVERT_SPLASH_INFO(), 0, null, 0, new AdvertHelper.ILoadAdvertCommonListener() {
            @Override
            public void onSuccess(int i, int height, View advertCircleAdView) {
                // i identifies the advert platform that delivered the splash
                if (i == 1) {
                    view_ad.removeAllViews();
                    AdvertHelper.showSplashView(view_ad);
                } else if (i == 2) {
                    view_ad.removeAllViews();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                    // The platform supplies the height, and the container is resized to full width
                    // at that height before the advert is attached.
                    view_ad.setLayoutParams(layoutParams);
                    AdvertHelper.showSplashAd_GDT(view_ad);
                } else if (i == 3) {
                    view_ad.removeAllViews();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                    view_ad.setLayoutParams(layoutParams);
                    // In this case the callback supplies a ready view, which is added directly
                    // instead of going through an AdvertHelper show method.
                    view_ad.addView(advertCircleAdView);
                }
            }

            @Override
            public void onError(int type, String typeName, int advertCode, String msg) {
                toMain();
            }

            @Override
            public void onShow(int type) {

            }

            @Override
            public void onClose(int type) {
                // Leaving the screen when the advert closes is what ends the splash on the advert
                // path.
                toMain();
            }
        });
    }
    private void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes this splash and anything else in the task, so Back from
        // MainActivity does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    /**
     * Resolves one type to a configuration string by specificity. Among entries with the requested
     * type, one with no package name fills the generic level, while one for this package fills one
     * of four levels. With no versions, it fills the package-only level, or the channel level when
     * its channel matches this app's. With versions equal to this app's version, it fills the
     * version level, or the version-and-channel level when its channel also matches. A later entry
     * at the same level overwrites an earlier one.
     */
    private String getTypeConfig(int type,List<SystemUrlControlModel.DataBean.SystemControlBean> data) {
        String packageName = getPackageName();
        // "-1" marks a level with no match, so a configuration whose text is exactly "-1" is
        // handled as if that level had no entry.
        String config = "-1";
        String versionItem = "-1";
        String channelItem = "-1";
        String versionCodeItem = "-1";
        String versionCodeChannelItem = "-1";
        for (int i = 0; i < data.size();i++) {
            if(data.get(i).getType() == type) {
                // A non-empty package name for a different package, or a version or channel that
                // differs, leaves every level unchanged for that entry.
                if (data.get(i).getPackageName() != null && !data.get(i).getPackageName().isEmpty()) {
                    if (data.get(i).getPackageName().equals(packageName)) {
                        if (data.get(i).getVersions() != null && !data.get(i).getVersions().isEmpty()) {
                            if (data.get(i).getVersions().equals(DeviceUtil.getAppVersion(this))) {
                                if (data.get(i).getChannel() != null && !data.get(i).getChannel().isEmpty()) {
                                    if (data.get(i).getChannel().equals(PackageUtil.getUmengChannelName(this))) {
                                        versionCodeChannelItem = data.get(i).getConfiguration();
                                    }
                                } else {
                                    versionCodeItem = data.get(i).getConfiguration();
                                }
                            }
                        } else {
                            if (data.get(i).getChannel() != null && !data.get(i).getChannel().isEmpty()) {
                                if (data.get(i).getChannel().equals(PackageUtil.getUmengChannelName(this))) {
                                    channelItem = data.get(i).getConfiguration();
                                    Log.d("广告设置" + type, "index" + i + "config" + channelItem);
                                }
                            } else {
                                versionItem = data.get(i).getConfiguration();
                                Log.d("广告设置" + type, "index" + i + "config" + versionItem);
                            }
                        }
                    }
                } else {
                    config = data.get(i).getConfiguration();
                }
            }
        }
        // The most specific match wins
        if (config.equals("-1")){
            // Each unset level takes the value of the next less specific one, ending at the empty
            // string. Example: a generic entry "false" plus an entry for this package and channel
            // with "true" gives channelItem "true"; both version levels then inherit "true", which
            // is returned. With no matching entries at all, the result is "".
            config="";
        }
        if (versionItem.equals("-1")) {
            versionItem = config;
        }
        if (channelItem.equals("-1")) {
            channelItem = versionItem;
        }
        if (versionCodeItem.equals("-1")) {
            versionCodeItem = channelItem;
        }
        if (versionCodeChannelItem.equals("-1")) {
            versionCodeChannelItem = versionCodeItem;
        }
        return versionCodeChannelItem;
    }
}
