/*
 * Drives a daily-rewards screen with a row of daily sign-in slots, a progress bar, and three daily
 * tasks (sign-in, test, share) whose rewards the user claims. onCreate binds views and click
 * handlers, then starts asynchronous requests for the per-day rewards, the sign-in count and the
 * task list, restores today's claimed flags from preferences and loads the user's gold. Network
 * callbacks write the shared fields sign_num and the three status fields, and they push view
 * changes through runOnUiThread. Click handlers read those status fields to decide whether to
 * start a task, move it to claimed, or do nothing. Claimed flags persist per calendar day in
 * preferences.
 */
package com.zs.test.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selberen.library_business.helper.UMengHelper;
import com.zs.test.MainActivity;
import com.zs.test.R;
import com.zs.test.common.EventKey;
import com.zs.test.common.Global;
import com.zs.test.dialog.ShareDialog;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.model.EveryDayTask;
import com.zs.test.model.GetSignNumModel;
import com.zs.test.model.GetUserInfoModel;
import com.zs.test.model.SignTaskModel;
import com.zs.test.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class DailyBenefitsActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    /**
     * Step index last written to the progress bar, one less than sign_num; it is only written when
     * sign_num is above 1.
     */
    private int currentStep=0;

    private ImageView about_back,iv_background,hasNoSign;
    private LinearLayout has_sign,ll_signed,ll_day_text,ll_gift_reward;
    private TextView tv_share_not_complete,tv_share_complete,tv_sign_not_complete,tv_sign_complete,tv_test_not_complete,tv_test_complete,tv_complete_day,tv_gift_num_day1,tv_gift_num_day2,tv_gift_num_day3,tv_gift_num_day4,tv_gift_num_day5,tv_gift_num_day6,tv_gift_num_day7,tv_sign_title,tv_test_title,tv_share_title,tv_sign_reward,tv_test_reward,tv_share_reward,tv_gold_sign;

    /**
     * Divides the bar maximum into equal integer steps; if the bar's maximum were 100, each step
     * would be 100/6 = 16, so the fullest reachable value would be 96.
     */
    private static final int maxSteps = 6; // 总的可签到天数
    private LinearLayout ll_sign_task,ll_test_task,ll_share_task;
    private  FrameLayout fl_task_list;
    /**
     * Assigned only near the end of onCreate, after the click handlers that use it are set; those
     * handlers run only on later clicks, but restoreReceiveState needs it assigned first.
     */
    private SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Each task status follows the same scheme, read by its click handler: 0 means not yet done, 1
     * means done and waiting for a claim (button text set to 领取), and 2 means claimed, with the
     * pending button hidden and the completed label shown. Status 1 comes from the task-list or
     * sign-count responses or the share dialog; status 2 comes from a click or from the day's
     * saved flags.
     */
    private int tv_sign_status=0;
    private int tv_test_status=0;
    private int tv_share_status=0;
    /**
     * Written by httpGetSignNum and read as a count of filled slots by updateSignView and
     * initProgress; it stays 0 until that response arrives.
     */
    private int sign_num = 0;//已签到的日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_benefits);
        setImmersiveStatusBar();
        progressBar = findViewById(R.id.progressBar);
        hasNoSign = findViewById(R.id.has_no_sign);
        about_back = findViewById(R.id.about_back);
        iv_background = findViewById(R.id.iv_background);
        has_sign = findViewById(R.id.has_sign);
        tv_share_not_complete = findViewById(R.id.tv_share_not_complete);
        tv_share_complete = findViewById(R.id.tv_share_complete);
        tv_sign_not_complete = findViewById(R.id.tv_sign_not_complete);
        tv_sign_complete = findViewById(R.id.tv_sign_complete);
        tv_test_not_complete = findViewById(R.id.tv_test_not_complete);
        tv_test_complete = findViewById(R.id.tv_test_complete);
        tv_complete_day = findViewById(R.id.tv_complete_day);
        ll_signed = findViewById(R.id.ll_signed);
        ll_day_text = findViewById(R.id.ll_day_text);
        ll_gift_reward = findViewById(R.id.ll_gift_reward);
        tv_gift_num_day1 = findViewById(R.id.tv_gift_num_day1);
        tv_gift_num_day2 = findViewById(R.id.tv_gift_num_day2);
        tv_gift_num_day3 = findViewById(R.id.tv_gift_num_day3);
        tv_gift_num_day4 = findViewById(R.id.tv_gift_num_day4);
        tv_gift_num_day5 = findViewById(R.id.tv_gift_num_day5);
        tv_gift_num_day6 = findViewById(R.id.tv_gift_num_day6);
        tv_gift_num_day7 = findViewById(R.id.tv_gift_num_day7);
        ll_sign_task = findViewById(R.id.ll_sign_task);
        ll_test_task = findViewById(R.id.ll_test_task);
        ll_share_task = findViewById(R.id.ll_share_task);
        fl_task_list = findViewById(R.id.fl_task_list);
        tv_sign_title = findViewById(R.id.tv_sign_task);
        tv_test_title = findViewById(R.id.tv_test_task);
        tv_share_title = findViewById(R.id.tv_share_task);
        tv_sign_reward = findViewById(R.id.tv_sign_reward);
        tv_test_reward = findViewById(R.id.tv_test_reward);
        tv_share_reward = findViewById(R.id.tv_share_reward);
        tv_gold_sign = findViewById(R.id.tv_gold_sign);
        about_back.setOnClickListener(v -> finish());

        // 设置进度条的颜色
        setProgressColor();

        // Tapping the not-yet-signed image sends the sign-in request; httpGetSignNum hides this
        // image only in its branch where both sign-in counts match.
        hasNoSign.setOnClickListener(v -> {
            httpSign();

            UMengHelper.onUMEvent(DailyBenefitsActivity.this, EventKey.CLICK_SIGNIN, null);
        });
        // Shows the gold total cached in Global right away; getUserInfo at the end of onCreate
        // replaces it with the server value.
        tv_gold_sign.setText(getString(R.string.accumulative_gold,Global.accumulativeGold));
        tv_sign_not_complete.setOnClickListener(v -> {
            // Status 0 does nothing here, because the sign task is completed through the sign-in
            // image, and reaching status 1 depends on the task-list or sign-count responses.
            if (tv_sign_status==0){

            }else if (tv_sign_status==1){
                tv_sign_status=2;
                tv_sign_not_complete.setVisibility(View.GONE);
                tv_sign_complete.setVisibility(View.VISIBLE);

                // 标记领取状态
                sharedPreferencesUtils.putBoolean("sign_receive", true);

                // Refetches the user so the accumulated-gold label shows the server's current
                // total; this handler sends no other request for the claim.
                getUserInfo();
            }

        });

        tv_test_not_complete.setOnClickListener(v -> {
            // Status 0 sends the user to MainActivity to take a test; FLAG_ACTIVITY_CLEAR_TOP
            // removes activities above an existing MainActivity, and finish() drops this screen so
            // it is not left behind.
            if (tv_test_status==0){
                // 创建 Intent 对象
                Intent intent = new Intent(DailyBenefitsActivity.this, MainActivity.class);
                // 设置 FLAG 以清空当前Activity栈中所有其他Activity，确保MainActivity成为栈顶
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // 启动 MainActivity
                startActivity(intent);
                finish();
            }else if (tv_test_status==1){
                tv_test_status=2;
                tv_test_not_complete.setVisibility(View.GONE);
                tv_test_complete.setVisibility(View.VISIBLE);

                // 标记领取状态
                sharedPreferencesUtils.putBoolean("test_receive", true);
                //刷新接口获得金币
                getUserInfo();
            }

        });
        tv_share_not_complete.setOnClickListener(v -> {
            // Status 0 opens the share sheet; only when its callback fires does the task move to
            // status 1 and the server get told the share task is done, using the id
            // getEveryDayTask stored in Global.
            if (tv_share_status==0){

                ShareDialog dialog = new ShareDialog();
                dialog.setShareContent(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round),
                        "智商测试趣测MBTI",
                        "发现一个超好玩的趣测APP，题目新颖，分析超准，我已经玩得停不下来，分享给你们~",
                        Global.getShareWxUrl(DailyBenefitsActivity.this));
                dialog.setDialogCallback(() -> {
                    tv_share_not_complete.setText("领取");
                    tv_share_status=1;
                    httpCompleteTask(Global.taskTypeShareId);
                });
                dialog.show(getSupportFragmentManager(), "CustomBottomSheet");
            }else if (tv_share_status==1){
                tv_share_status=2;
                tv_share_not_complete.setVisibility(View.GONE);
                tv_share_complete.setVisibility(View.VISIBLE);

                // 标记领取状态
                sharedPreferencesUtils.putBoolean("share_receive", true);
                //刷新接口获得金币
                getUserInfo();
            }

        });
        // These three requests run asynchronously with no ordering between them, so their
        // callbacks can arrive in any order, and after restoreReceiveState below.
        httpGetSignTask();
        httpGetSignNum();
        getEveryDayTask();
        // Must be assigned before restoreReceiveState, which reads and writes the day's flags
        // through it.
        sharedPreferencesUtils = SharedPreferencesUtils.getInstance(DailyBenefitsActivity.this);
        // Runs synchronously, so saved claims set status 2 before any network callback can arrive.
        restoreReceiveState();
        // Loads the gold totals on open and refreshes the accumulated-gold label that was set
        // earlier from the cached value.
        getUserInfo();

    }
    /**
     * Makes the status bar transparent and lets the content draw behind it, so the layout's top
     * area sits under the status bar.
     */
    private void setImmersiveStatusBar() {
        // 将状态栏设置为透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // 设置内容区域延伸到状态栏区域
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }



    /**
     * 更新已签到图标的状态
     *
     */
    private void updateSignView() {
        // All three layers compare child index i against sign_num, so child n of each row stands
        // for day n+1. For example, with sign_num = 2, children 0 and 1 get the signed icon and
        // blue text, gift frame 2 is shown, and every other gift frame is invisible. Children of
        // other view types are skipped but still count toward the index.
        runOnUiThread(() -> {
            // 更新已签到层
            for (int i = 0; i < ll_signed.getChildCount(); i++) {
                View view = ll_signed.getChildAt(i);
                if (view instanceof ImageView) {
                    ImageView img_sign = (ImageView) view;
                    if (i < sign_num) {
                        img_sign.setImageResource(R.mipmap.ic_signed); // 设置为已签到图标
                    } else {
                        img_sign.setImageResource(R.mipmap.ic_unsigned); // 设置为未签到图标
                    }
                }
            }

            // 更新天数文字层
            for (int i = 0; i < ll_day_text.getChildCount(); i++) {
                View view = ll_day_text.getChildAt(i);
                if (view instanceof TextView) {
                    TextView tv_sign_day = (TextView) view;
                    if (i < sign_num) {
                        tv_sign_day.setTextColor(Color.parseColor("#2C62F6")); // 文字颜色设置为#2C62F6
                    } else {
                        tv_sign_day.setTextColor(Color.parseColor("#333333")); // 文字颜色设置为#333333
                    }
                }
            }

            // 更新奖励金币层
            for (int i = 0; i < ll_gift_reward.getChildCount(); i++) {
                View view = ll_gift_reward.getChildAt(i);
                // INVISIBLE rather than GONE keeps each frame's space in the row, so hiding frames
                // does not shift the visible one sideways.
                if (view instanceof FrameLayout) {
                    FrameLayout fl_gift = (FrameLayout) view;
                    // When sign_num equals or exceeds the child count, no gift frame is visible.
                    if (i < sign_num) {
                        // 已签到的项，隐藏
                        fl_gift.setVisibility(View.INVISIBLE);
                    } else if (i == sign_num) {
                        // 当前需要签到的项，显示
                        fl_gift.setVisibility(View.VISIBLE);
                    } else {
                        // 未到达的项，不显示
                        fl_gift.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });





    }

    /**
     * Posts the progress update to the main thread. With sign_num 0 or 1 the bar is left as it
     * was. Otherwise progress = (sign_num - 1) * (max / maxSteps) using integer division; for
     * example, sign_num 4 with a maximum of 100 gives 3 * 16 = 48.
     */
    private void initProgress() {
        runOnUiThread(() -> {
            /**
             * 如果签到总数的1天往上就获得当前完成了的步数，再拿到进度条的进度/最大签到天数 然后获得每天应该走的步数
             */
            if (sign_num>1){
                currentStep = sign_num-1;
                Log.d("当前步数",""+currentStep);
                // Keeps currentStep*(max/maxSteps) at or below the bar maximum.
                if (currentStep<=maxSteps){
                    progressBar.setProgress(currentStep*(progressBar.getMax()/maxSteps));
                }

            }

        });
    }

    /**
     * 签到
     */
    private void  httpSign(){
        HashMap<String, String> mparam =new HashMap<>();
        // 异步调用
        HttpUtil.sendGetRequest(DailyBenefitsActivity.this, api.signIn, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Reapplies the progress from the sign_num already held, before the refreshed
                // count arrives; httpGetSignNum then recomputes sign_num and calls initProgress
                // with the new value.
                if (sign_num>1){
                    currentStep = sign_num-1;
                    if (currentStep<=maxSteps){
                        progressBar.setProgress(currentStep*(progressBar.getMax()/maxSteps));
                    }

                }

                //重新获取签到总数数据
                httpGetSignNum();
                // Reports the sign-in daily task as completed using the id getEveryDayTask stored
                // in Global; this request runs alongside the count refresh, not after it.
                httpCompleteTask(Global.taskTypeSignId);
                Log.d("签到",response);
            }

            @Override
            public void onFailure(Exception e) {
                // Failures are only logged; the sign image stays visible, so the user can tap
                // again.
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
            }
        }, mparam);
    }

    /**
     * 完成任务
     * @param id
     */
    private void  httpCompleteTask(int id){
        // The response is only logged, and no view or status changes, whether the call succeeds or
        // fails.
        HashMap<String, String> mparam =new HashMap<>();
        // 异步调用
        HttpUtil.sendGetRequest(DailyBenefitsActivity.this, api.updateEveryDayTask(id), new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {

                Log.e("完成任务",response);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("完成任务", "Error123: " + e.getMessage(), e);
            }
        }, mparam);
    }

    /**
     * 获取签到任务
     *
     */
    private void  httpGetSignTask(){
        HashMap<String, String> mparam =new HashMap<>();
        // 异步调用
        HttpUtil.sendGetRequest(DailyBenefitsActivity.this, api.getSignInTask, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("签到任务列表",response);
                Gson gson = new Gson();
                // Maps the first seven reward entries to the seven day labels by list index;
                // entries beyond the seventh are ignored, and labels without an entry are left
                // unchanged.
                SignTaskModel signTaskModel = gson.fromJson(response, SignTaskModel.class);
                runOnUiThread(() -> {
                    // Null data leaves the labels untouched; parsing happens on the callback
                    // thread, and only the view writes are posted to the main thread.
                    if (signTaskModel.getData()!=null){
                        for (int i=0;i<signTaskModel.getData().size();i++){
                            if (i==0){
                                tv_gift_num_day1.setText(getString(R.string.gift_num,signTaskModel.getData().get(i).getAwardGold()));
                            }else if (i==1){
                                tv_gift_num_day2.setText(getString(R.string.gift_num,signTaskModel.getData().get(i).getAwardGold()));
                            }else if (i==2){
                                tv_gift_num_day3.setText(getString(R.string.gift_num,signTaskModel.getData().get(i).getAwardGold()));
                            }else if (i==3){
                                tv_gift_num_day4.setText(getString(R.string.gift_num,signTaskModel.getData().get(i).getAwardGold()));
                            }else if (i==4){
                                tv_gift_num_day5.setText(getString(R.string.gift_num,signTaskModel.getData().get(i).getAwardGold()));
                            }else if (i==5){
                                tv_gift_num_day6.setText(getString(R.string.gift_num,signTaskModel.getData().get(i).getAwardGold()));
                            }else if (i==6){
                                tv_gift_num_day7.setText(getString(R.string.gift_num,signTaskModel.getData().get(i).getAwardGold()));
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailure(Exception e) {
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
            }
        }, mparam);
    }
    /**
     *   获取签到次数
     */
    private void  httpGetSignNum(){
        HashMap<String, String> mparam =new HashMap<>();
        // 异步调用
        HttpUtil.sendGetRequest(DailyBenefitsActivity.this, api.computeSignInNumber, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("签到数量",response);
                Gson gson = new Gson();
                GetSignNumModel signModel = gson.fromJson(response, GetSignNumModel.class);
                // Null data returns before updateSignView and initProgress, leaving the strip and
                // the bar as they were.
                if (signModel.getData() == null) {
                    return;
                }
                // Comparing the two counts picks the branch. For example, thisSigninNum 3 with
                // continuous 2 gives sign_num 2 and keeps the sign image. If both are 3, the
                // signed layout is shown, the sign task becomes claimable, the day counter shows 3
                // and sign_num becomes 3.
                int thisSigninNum = signModel.getData().getThisSigninNum();
                if (signModel.getData().getContinuousSigninNum() != thisSigninNum) {

                    // Written on the callback thread, unlike the other branch, which writes
                    // sign_num inside its posted block.
                    sign_num = thisSigninNum-1;

                }else {
                    int num=thisSigninNum;
                    runOnUiThread(() -> {
                        iv_background.setImageResource(R.mipmap.bg_sign);
                        has_sign.setVisibility(View.VISIBLE);
                        hasNoSign.setVisibility(View.GONE);
                        // Marks the sign task claimable, so the sign button's handler moves it to
                        // claimed on the next click.
                        tv_sign_status=1;
                        tv_sign_not_complete.setText("领取");

                        tv_complete_day.setText(String.valueOf(num));
                        sign_num = num;
                    });

                }
                // updateSignView and initProgress each go through runOnUiThread after the block
                // above, so they run after it and see the sign_num it set.
                updateSignView();
                initProgress();
            }

            @Override
            public void onFailure(Exception e) {
                // Failure only logs, and sign_num keeps its previous value.
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
            }
        }, mparam);
    }

    /**
     * 获取每日任务列表
     */

    private void  getEveryDayTask(){
        // Uses POST, unlike the other requests here, and passes null ahead of the parameter map;
        // failures are ignored silently.
        HashMap<String, String> mParam =new HashMap<>();
// 异步调用
        HttpUtil.sendPostRequest(DailyBenefitsActivity.this,api.getEverydayTask,new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                EveryDayTask everyDayTask = gson.fromJson(response, EveryDayTask.class);
                if (everyDayTask.getData()!=null){
                    runOnUiThread(() -> {
                        // The task container is shown only when the list has entries, and each row
                        // is shown only when a task of its type appears.
                        if(!everyDayTask.getData().isEmpty()){
                            fl_task_list.setVisibility(View.VISIBLE);
                        }
                        for (int i=0;i<everyDayTask.getData().size();i++){
                            // Tasks are matched by comparing getTaskType with the type constants
                            // in Global; unmatched types are skipped, and if two entries share a
                            // type, the later one sets the title, reward and stored id.
                            if (everyDayTask.getData().get(i).getTaskType()==Global.taskTypeSign){
                                ll_sign_task.setVisibility(View.VISIBLE);
                                if (everyDayTask.getData().get(i).getEverydayTaskTitle()!=null){
                                    tv_sign_title.setText(everyDayTask.getData().get(i).getEverydayTaskTitle());
                                }
                                tv_sign_reward.setText(getString(R.string.reward_coin,everyDayTask.getData().get(i).getAwardGoldNumber()));
                                // Stores the server id in Global so httpSign can report the sign
                                // task with it.
                                Global.taskTypeSignId = everyDayTask.getData().get(i).getId();
                                if (everyDayTask.getData().get(i).isIsAccomplish()){
                                    tv_sign_status=1;
                                    tv_sign_not_complete.setText("领取");

                                }
                            }else if (everyDayTask.getData().get(i).getTaskType()==Global.taskTypeTest){
                                ll_test_task.setVisibility(View.VISIBLE);
                                if (everyDayTask.getData().get(i).getEverydayTaskTitle()!=null){
                                    tv_test_title.setText(everyDayTask.getData().get(i).getEverydayTaskTitle());
                                }
                                tv_test_reward.setText(getString(R.string.reward_coin,everyDayTask.getData().get(i).getAwardGoldNumber()));
                                // Stored like the sign id; no request on this screen sends the
                                // test task id.
                                Global.taskTypeTestId = everyDayTask.getData().get(i).getId();
                                // A false flag leaves the status as set before, such as a claimed
                                // 2 restored from preferences.
                                if (everyDayTask.getData().get(i).isIsAccomplish()){
                                    tv_test_status=1;
                                    tv_test_not_complete.setText("领取");

                                }
                            }else if (everyDayTask.getData().get(i).getTaskType()==Global.taskTypeShare){
                                ll_share_task.setVisibility(View.VISIBLE);
                                if (everyDayTask.getData().get(i).getEverydayTaskTitle()!=null){
                                    tv_share_title.setText(everyDayTask.getData().get(i).getEverydayTaskTitle());
                                }
                                tv_share_reward.setText(getString(R.string.reward_coin,everyDayTask.getData().get(i).getAwardGoldNumber()));
                                // The share dialog's callback passes this id to httpCompleteTask.
                                Global.taskTypeShareId = everyDayTask.getData().get(i).getId();
                                if (everyDayTask.getData().get(i).isIsAccomplish()){
                                    tv_share_status=1;
                                    tv_share_not_complete.setText("领取");

                                }
                            }

                        }
                    });

                }

            }

            @Override
            public void onFailure(Exception e) {

            }
        }, null, mParam);
    }

    /**
     * Builds a two-layer drawable: a grey base and a blue fill wrapped in a ClipDrawable clipped
     * horizontally from the left, so the fill width tracks setProgress.
     */
    private void setProgressColor() {
        // 设置背景色（未完成部分）
        ColorDrawable backgroundColor = new ColorDrawable(0xFFD7D6D6); // 设置背景色为浅灰色

        // 设置进度色（已完成部分）
        ColorDrawable progressColor = new ColorDrawable(0xFFA9BFFD); // 设置进度色为浅蓝色

        Drawable[] layers = new Drawable[2];
        layers[0] = backgroundColor;
        layers[1] = new ClipDrawable(progressColor, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // 创建新的LayerDrawable
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // These layer ids tell ProgressBar which layer is the track and which layer to clip to the
        // current progress.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        // 将新的LayerDrawable设置为ProgressBar的进度样式
        progressBar.setProgressDrawable(layerDrawable);
    }

    /**
     * 根据点击状态恢复
     */
    private void restoreReceiveState() {
        // 检查当前日期是否与上次记录的日期相同
        if (!getCurrentDate().equals(sharedPreferencesUtils.getString("last_date", ""))) {
            // 新的一天，重置所有标记
            sharedPreferencesUtils.putBoolean("sign_receive", false);
            sharedPreferencesUtils.putBoolean("test_receive", false);
            sharedPreferencesUtils.putBoolean("share_receive", false);
        }

        // Flags are read after the possible reset, so on a new day all three are false and no task
        // shows as claimed. On the same day, a claimed task gets status 2 and its button is
        // swapped for the completed label. The date is then saved, so only the first open on a
        // given day resets the flags.
        boolean isSignReceived = sharedPreferencesUtils.getBoolean("sign_receive", false);
        boolean isTestReceived = sharedPreferencesUtils.getBoolean("test_receive", false);
        boolean isShareReceived = sharedPreferencesUtils.getBoolean("share_receive", false);

        if (isSignReceived) {
            tv_sign_status=2;
            tv_sign_not_complete.setVisibility(View.GONE);
            tv_sign_complete.setVisibility(View.VISIBLE);
        }

        if (isTestReceived) {
            tv_test_status=2;
            tv_test_not_complete.setVisibility(View.GONE);
            tv_test_complete.setVisibility(View.VISIBLE);
        }

        if (isShareReceived) {
            tv_share_status=2;
            tv_share_not_complete.setVisibility(View.GONE);
            tv_share_complete.setVisibility(View.VISIBLE);
        }

        // 保存当前日期
        sharedPreferencesUtils.putString("last_date", getCurrentDate());
    }
    /**
     * Returns the day key as yyyy-MM-dd in the device's default time zone; the claimed flags reset
     * whenever this string differs from the stored one.
     */
    private String getCurrentDate() {
        // 获取当前日期的字符串表示
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 获取个人信息
     */
    private void  getUserInfo(){
        HashMap<String, String> mparam =new HashMap<>();
// 异步调用
        HttpUtil.sendGetRequest(DailyBenefitsActivity.this, api.getUserInfo, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("",""+response);
                Gson gson = new Gson();
                GetUserInfoModel userModel = gson.fromJson(response, GetUserInfoModel.class);
                // Null data leaves Global and the label unchanged. Both Global gold fields are
                // updated on the callback thread before the label refresh is posted, and
                // Global.gold is then posted through the app EventBus for any subscribers.
                if (userModel.getData()!=null){
                    Global.gold = userModel.getData().getGold();
                    Global.accumulativeGold = userModel.getData().getAccumulativeGold();

                    runOnUiThread(() -> {
                        tv_gold_sign.setText(getString(R.string.accumulative_gold,Global.accumulativeGold));
                    });
                    EventBus.post(new Event.GetAccumulativeGold(Global.gold));

                }
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
            }
        }, mparam);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
