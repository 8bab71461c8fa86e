/*
 * Hosts the main screen, where a bottom navigation list switches among three fragments in one
 * container. Each fragment is tagged "main_fragment_tag_" plus its index and is hidden or shown,
 * not replaced. On creation it starts several network calls (daily tasks, user info, IP report)
 * whose results go into Global fields and shared preferences. It also shows an interstitial ad and
 * a one-time red-envelope dialog and registers with the WeChat SDK. EventBus subscriptions hide or
 * show the bottom bar, re-register WeChat, rebuild the fragments, and run a silent device login
 * that stores a token and then rebuilds them.
 */
package com.zs.test;

import static android.content.ContentValues.TAG;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.helper.AdvertCoverHelper;
import com.selberen.library_business.helper.UMengHelper;
import com.selberen.library_business.proxy.userinfo.UserInfoManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zs.test.bean.MainNavigation;
import com.zs.test.common.EventKey;
import com.zs.test.common.Global;
import com.zs.test.dialog.RedEnvelopeDialog;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.event.Subscribe;
import com.zs.test.fragment.FreeFragment;
import com.zs.test.fragment.MyFragment;
import com.zs.test.fragment.TestFragment;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.model.EveryDayTask;
import com.zs.test.model.GetUserInfoModel;
import com.zs.test.model.TokenModel;
import com.zs.test.receiver.NetworkChangeReceiver;
import com.zs.test.ui.adapter.MainNavigationAdapter;
import com.zs.test.util.DeviceUtil;
import com.zs.test.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private RecyclerView mRvNavigation;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Set by the first back press and cleared by a handler callback 2000 ms later; a second press
     * inside that window exits.
     */
    private boolean isBackPressedOnce = false;

    /**
     * Bound to the main looper so the delayed reset runs on the UI thread; onDestroy clears its
     * pending callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Records whether the first visit to tab 0 has been reported, so later visits report a
     * home-tab click instead.
     */
    private boolean postMainPage = false;

    TextView tv_reTry;

    /**
     * Blocks overlapping device logins: it is cleared when a login request starts and set again on
     * success or failure.
     */
    private boolean canLoadToken = true;

    /**
     * Static so other classes can reach the WeChat API; each initWx call replaces it.
     */
    public static IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods get events for
        // the activity's whole lifetime.
        EventBus.register(this);

        mRvNavigation = findViewById(R.id.rv_navigation);

        tv_reTry =findViewById(R.id.tv_reTry);

        // 初始化导航列表
        MainNavigationAdapter navigationAdapter = new MainNavigationAdapter();
        navigationAdapter.setData(MainNavigation.obtainMainNav(), this);
        navigationAdapter.attachToRecyclerView(mRvNavigation);
        // Tab changes go to onCheckedChanged, which swaps the visible fragment.
        navigationAdapter.setOnCheckedChangeListener(this::onCheckedChanged);
        navigationAdapter.select(0);

        //获取任务
        getEveryDayTask();
        //插屏广告
        adShow();

        //红包
        showRedEnvelop();

        //获取用户信息
        getUserInfo();

        //上报IP
        postIpHttp();

        //微信支付注册
        initWx();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver is created on every start, paired with the unregister in onStop.
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // 取消注册广播接收器
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    public void onCheckedChanged(MainNavigationAdapter adapter,int currPosition) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only fragments with the tab tag prefix are hidden; any other fragment keeps its
            // visibility.
            if(fragment.getTag() != null && fragment.getTag().startsWith("main_fragment_tag_")) {
                getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }

        // For example, position 1 gives "main_fragment_tag_1", the same tag reloadFragments uses
        // for index 1.
        String fragmentTag = "main_fragment_tag_" + currPosition;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // An existing fragment is shown again rather than re-added, so it keeps its state across
        // tab switches.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        } else {
            // currPosition must be 0 to 2 because mFragments holds three entries; a larger index
            // throws ArrayIndexOutOfBoundsException.
            Fragment fragmentClass = mFragments[currPosition];
            // commitAllowingStateLoss lets the switch go through after state has been saved,
            // though the change can then be lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragmentClass, fragmentTag).commitAllowingStateLoss();
        }

        postKey(currPosition);

    }

    /**
     * 上报UM事件
     */
    private void postKey(int currPosition){
        // Positions 0, 1 and 2 map to home, free and mine events; any other position reports
        // nothing.
        if (currPosition == 0) {
            // The first report for tab 0 counts as entering the main page; each later one counts
            // as a bottom-bar home click.
            if(!postMainPage) {
                postMainPage = true;
                UMengHelper.onUMEvent(this, EventKey.ENTER_MAIN_PAGE, null);
            }
            else {
                UMengHelper.onUMEvent(this, EventKey.CLICK_BOTTOM_BAR_HOME, null);
            }
        } else if (currPosition == 1) {
            UMengHelper.onUMEvent(this, EventKey.CLICK_BOTTOMBAR_FREE, null);
        } else if (currPosition== 2) {
            UMengHelper.onUMEvent(this, EventKey.CLICK_BOTTOMBAR_MINE, null);
        }
    }

    @Override
    public void onBackPressed() {
        if (isBackPressedOnce) {
            super.onBackPressed();
            // finishAffinity closes every activity in this task's affinity, and System.exit then
            // ends the process.
            finishAffinity();
            System.exit(0);
        } else {
            isBackPressedOnce = true;
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            // Clears the flag after 2000 ms, so presses further apart each show the toast again.
            handler.postDelayed(() -> isBackPressedOnce = false, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including a back-press reset that is still
        // waiting.
        handler.removeCallbacksAndMessages(null);
        EventBus.unregister(this);
    }

    @Subscribe
    public void MainBottomShow(Event.MainBottomShow v) {
        boolean showFlag = v.isShow();
        // True shows the navigation bar and false sets it to GONE, so it takes no layout space.
        handleBottomShow(showFlag);
    }


    //注册微信API
    private void initWx(){
        // Creates the API object with the application context, and the next line registers
        // Global.vxAppId with it.
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), Global.vxAppId, false);
        wxApi.registerApp(Global.vxAppId);
    }

    @Subscribe
    public void ReInitWx(Event.ReInitWx v) {
        // Builds and registers a fresh API object, replacing the previous static instance.
        this.initWx();
        Log.d("微信支付","重新初始化微信");
    }

    /**
     * 获取日常任务
     */
    private void getEveryDayTask(){
        Map<String, String> params = new HashMap<>();
        HttpUtil.sendPostRequest(this, api.getEverydayTask, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                EveryDayTask task = new Gson().fromJson(response, EveryDayTask.class);
                // A response without data leaves the Global task ids unchanged.
                if (task.getData()!=null) {
                    // 在主线程记录任务ID
                    runOnUiThread(() -> {
                        // Each task whose type matches one of the three Global type constants
                        // stores its id; if a type appears more than once the last one wins, and
                        // other types are ignored.
                        for(int i=0;i<task.getData().size();i++){
                            if(task.getData().get(i).getTaskType() == Global.taskTypeSign){
                                Global.taskTypeSignId = task.getData().get(i).getId();
                            }else if(task.getData().get(i).getTaskType() == Global.taskTypeTest){
                                Global.taskTypeTestId = task.getData().get(i).getId();
                            }else if(task.getData().get(i).getTaskType() == Global.taskTypeShare){
                                Global.taskTypeShareId = task.getData().get(i).getId();
                            }
                        }
                    });
                }
            }

            // Failures are ignored, so the task ids keep their earlier values.
            @Override
            public void onFailure(Exception e) {

            }
        }, null, params);
    }

    /**
     * 插屏广告
     */
    private void adShow(){
        AdvertCoverHelper.loadAdvertByCoverInsertScreen(this,VarConfig.Companion.getADVERT_HOME_INSERT_SCREEN_INFO());
    }

    /**
     * 显示红包,只显示一次
     */
    private void showRedEnvelop(){
        // Shown only when Global.showRedEnvelop is on, and then only until the "show_red_envelop"
        // preference becomes true.
        if(Global.showRedEnvelop){
            //显示过不显示
            SharedPreferencesUtils mSp = SharedPreferencesUtils.getInstance(this);
            boolean isShow = mSp.getBoolean("show_red_envelop",false);
            if(!isShow){
                RedEnvelopeDialog redEnvelopeDialog =  new  RedEnvelopeDialog(this);

                Window window = redEnvelopeDialog.getWindow();
                if (window!= null) {
                    // A transparent window background leaves only the dialog's own layout visible.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                redEnvelopeDialog.show();
                // Written right after show, so later launches read true and skip the dialog.
                mSp.putBoolean("show_red_envelop",true);
            }
        }
    }

    /**
     * 获取当前用户信息
     */
    private void getUserInfo(){
        Map<String, String> params = new HashMap<>();
        HttpUtil.sendGetRequest(this, api.getUserInfo, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("","" + response);
                GetUserInfoModel model = new Gson().fromJson(response, GetUserInfoModel.class);
                // Nick and avatar are stored only when non-null, so a missing value keeps the one
                // saved before; the id and both gold figures are always overwritten.
                if (model.getData()!=null) {
                    SharedPreferencesUtils mSp = SharedPreferencesUtils.getInstance(MainActivity.this);

                    if (model.getData().getUserNick() != null) {
                        mSp.putString("user_name", model.getData().getUserNick());
                    }

                    if (model.getData().getAvatar() != null) {
                        mSp.putString("user_avatar", model.getData().getAvatar());
                    }

                    mSp.putInt("user_id", model.getData().getId());


                    // Gold totals are kept in memory in Global, not in preferences.
                    Global.gold = model.getData().getGold();
                    Global.accumulativeGold = model.getData().getAccumulativeGold();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The log tag is the TAG constant imported from ContentValues.
                Log.e(TAG, "Error123: " + e.getMessage(), e);
            }
        }, params);
    }

    /**
     * 上报Ip
     */
    private void postIpHttp(){
        // The response is ignored; the request is made only so the server receives it.
        HttpUtil.sendGetRequest(this, api.getPostIp, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        }, null);
    }

    /**
     * 重新加载Fragment
     */
    private void reloadFragments() {
        Log.d("MainActivity", "重新加载 Fragments");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 1. 移除所有已存在的 Fragment 实例
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }

        // 2. 重新创建 Fragment 实例
        Fragment[] recreatedFragments = {
                new TestFragment(),
                new FreeFragment(),
                new MyFragment()
        };

        // 3. 重新添加所有 Fragment
        for (int i = 0; i < recreatedFragments.length; i++) {
            // Indexes 0 to 2 reproduce the tags onCheckedChanged looks up, so tab switching finds
            // these new instances.
            Fragment fragment = recreatedFragments[i];
            String tag = "main_fragment_tag_" + i;

            transaction.add(R.id.fragment_container, fragment, tag);
            // 这里设置第一个 Fragment 显示，其它隐藏
            if (i == 0) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }

        // 4. 提交事务
        transaction.commitAllowingStateLoss();
    }


    @Subscribe
    public void UpdateConfigEvent(Event.UpdateConfigEvent e){
        // A config update rebuilds all three tabs.
        this.reloadFragments();
    }

    @Subscribe
    public void UpdateTokenEvent(Event.UpdateTokenEvent e){
        // Ignored while a device login is still pending.
        if (canLoadToken) {
            this.deviceLogin();
        }
    }

    /**
     * 设备静默登录
     */
    private void deviceLogin(){
        // Cleared before the request so token events arriving meanwhile do not start a second
        // login.
        canLoadToken = false;
        Map<String, String> params = new HashMap<>();
        String deviceId = DeviceUtil.getDeviceUniqueId(this);
        params.put("deviceId",deviceId);
        HttpUtil.sendGetRequest(this, api.deviceLogin, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                canLoadToken = true;
                TokenModel model = new Gson().fromJson(response, TokenModel.class);
                // A missing or empty token leaves the stored login and the fragments untouched.
                if (model.getData()!=null && !model.getData().isEmpty()) {

                    SharedPreferencesUtils mSp = SharedPreferencesUtils.getInstance(MainActivity.this);
                    mSp.putString("device_token", model.getData());
                    // The token is kept both in preferences under "device_token" and through
                    // UserInfoManager.
                    UserInfoManager.saveLogin( model.getData(), false);

                    // Rebuilds the tabs only after the token has been saved.
                    reloadFragments();
                    Log.d("token", "device token saved");
                }
            }

            @Override
            public void onFailure(Exception e) {
                canLoadToken = true;
                Log.e(TAG, "Error123: " + e.getMessage(), e);
            }
        }, params);
    }

    private void handleBottomShow(boolean show) {
        // Posted to the UI thread so the event may arrive on any thread.
        runOnUiThread(() -> mRvNavigation.setVisibility(show ? View.VISIBLE : View.GONE));
    }

    /**
     * Initialized at construction, before onCreate; each index matches the tab position and tag
     * used in onCheckedChanged.
     */
    private final Fragment[] mFragments = new Fragment[] {
            new TestFragment(),
            new FreeFragment(),
            new MyFragment()
    };

    private TextView  textView = null;
}
