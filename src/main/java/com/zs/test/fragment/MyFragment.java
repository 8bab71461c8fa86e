/*
 * The profile tab. It wires rows and images to activities, agreement pages, MyUriHandler links, a
 * feedback sheet and a share sheet. When its view is created, it renders cached user info from
 * SharedPreferencesUtils and requests fresh info from the server. The response is stored back into
 * preferences and Global, then rendered again. It also shows an insert-screen ad and registers on
 * EventBus for gold updates. Network callbacks and events reach the views only through
 * runOnUiThread.
 */
package com.zs.test.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.selberen.library_business.config.VarConfig;
import com.selberen.library_business.helper.AdvertCoverHelper;
import com.zs.test.R;
import com.zs.test.common.Global;
import com.zs.test.dialog.ShareDialog;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.event.Subscribe;
import com.zs.test.handle.MyUriHandler;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.model.GetUserInfoModel;
import com.zs.test.splash.PrivacyWebActivity;
import com.zs.test.ui.activity.AboutMyActivity;
import com.zs.test.ui.activity.DailyBenefitsActivity;
import com.zs.test.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFragment extends Fragment {
    LinearLayout about_my;
    LinearLayout privacy_agreement;
    LinearLayout user_agreement;
    LinearLayout feedback;
    LinearLayout ly_permission;
    ImageView about_my_image;
    ImageView iv_collect_crash;
    ImageView iv_invite_friend;
    TextView tv_nickname;
    TextView tv_id;
    TextView tv_gold;
    TextView tv_share_my;
    LinearLayout ll_my_order;
    LinearLayout ll_my_report;
    LinearLayout ll_my_change_mall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // The returned instance is not kept; later code calls getInstance again wherever it needs
        // preferences.
        SharedPreferencesUtils.getInstance(getActivity());
        about_my = view.findViewById(R.id.about_my);
        privacy_agreement = view.findViewById(R.id.privacy_agreement);
        user_agreement = view.findViewById(R.id.user_agreement);
        feedback = view.findViewById(R.id.feedback);
        ly_permission = view.findViewById(R.id.ly_permission);
        about_my_image = view.findViewById(R.id.about_my_image);
        tv_nickname = view.findViewById(R.id.tv_nickname);
        tv_id = view.findViewById(R.id.tv_id);
        iv_collect_crash = view.findViewById(R.id.iv_collect_crash);
        iv_invite_friend = view.findViewById(R.id.iv_invite_friend);
        tv_share_my = view.findViewById(R.id.tv_share_my);
        ll_my_order = view.findViewById(R.id.ll_my_order);
        ll_my_report = view.findViewById(R.id.ll_my_report);
        ll_my_change_mall = view.findViewById(R.id.ll_my_change_mall);
        tv_gold = view.findViewById(R.id.tv_gold);
        // Each of these rows hands a Global link to MyUriHandler, which decides what opening it
        // means.
        ll_my_order.setOnClickListener(v -> MyUriHandler.handle(Global.myOrder));
        ll_my_report.setOnClickListener(v -> MyUriHandler.handle(Global.myReport));
        ll_my_change_mall.setOnClickListener(v -> MyUriHandler.handle(Global.changeMall));

        about_my.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), AboutMyActivity.class);
                getActivity().startActivity(intent);
            }
        });
        privacy_agreement.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PrivacyWebActivity.class);
                intent.putExtra("url", Global.privacyAgreement);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
            }
        });

        // Same target activity as the privacy row; the two differ only in the url extra.
        user_agreement.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), PrivacyWebActivity.class);
                intent.putExtra("url", Global.userAgreement);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
            }
        });
        feedback.setOnClickListener(v -> {
            showBottomSheetDialog();
        });
        // Entries whose Global link is empty are hidden. Their listeners are still attached below
        // but cannot be reached on a GONE view.
        if (Global.collectCash.isEmpty()) {
            iv_collect_crash.setVisibility(View.GONE);
        }
        if (Global.inviteFriend.isEmpty()) {
            iv_invite_friend.setVisibility(View.GONE);
        }

        // Visibility depends on Global.collectCash, but the click opens DailyBenefitsActivity
        // rather than using that link.
        iv_collect_crash.setOnClickListener(v -> {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), DailyBenefitsActivity.class);
                getActivity().startActivity(intent);
            }
        });
        iv_invite_friend.setOnClickListener(v -> {
            if (getActivity() != null) {
                MyUriHandler.handle(Global.inviteFriend);
            }
        });
        tv_share_my.setOnClickListener(v -> {
            ShareDialog bottomSheetDialog = new ShareDialog();
            bottomSheetDialog.setShareContent(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round), "智商测试趣测MBTI", "发现一个超好玩的趣测APP，题目新颖，分析超准，我已经玩得停不下来，分享给你们~", Global.getShareWxUrl(getContext()));
            // Reports the share daily task with Global.taskTypeShareId each time the sheet closes
            // through one of its share targets.
            bottomSheetDialog.setDialogCallback(() -> {
                httpCompleteTask(Global.taskTypeShareId);
            });
            bottomSheetDialog.show(getParentFragmentManager(), "CustomBottomSheet");
        });

        // getUserInfo only starts an asynchronous request. refreshUserInfo then renders the cached
        // values at once, and the response later overwrites them and renders again.
        getUserInfo();
        refreshUserInfo();
        adShow();
        // Paired with unregister in onDetach. Because register ignores duplicates, recreating the
        // view while still attached does not add a second subscription.
        EventBus.register(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.unregister(this);
    }

    private void showBottomSheetDialog() {
        if(getActivity() != null){
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
            View view = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
            bottomSheetDialog.setContentView(view);
            if(bottomSheetDialog.getWindow() != null){
                // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input field and
                // send button stay visible above it.
                bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            ImageView closeButton = view.findViewById(R.id.iv_close);
            EditText editText = view.findViewById(R.id.et_feedback);
            Button button = view.findViewById(R.id.bt_feed);
            closeButton.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
            });
            button.setOnClickListener(v -> {
                // Empty input sends nothing. There is no trim, so whitespace-only text is still
                // sent.
                if(!editText.getText().toString().isEmpty()){
                    setFeedback(bottomSheetDialog, editText.getText().toString());
                }
            });
            bottomSheetDialog.show();
        }
    }

    private void setFeedback(BottomSheetDialog bottomSheetDialog, String content) {
        if(getActivity() != null) {
            Map<String,String> map = new HashMap<>();
            map.put("feedback",content);
            // The sheet is dismissed only on success. On failure nothing happens, and the sheet
            // stays open with the text still in it.
            HttpUtil.sendPostRequest(getActivity(), api.addFeedback, new HttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    bottomSheetDialog.dismiss();
                }

                @Override
                public void onFailure(Exception e) {

                }
            },null, map);
        }
    }

    private void getUserInfo(){
        if(getActivity() != null){
            HashMap<String, String> map = new HashMap<>();
            HttpUtil.sendGetRequest(getActivity(), api.getUserInfo, new HttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.d("", "" + response);
                    Gson gson = new Gson();
                    // The response is parsed with Gson; a response whose data is null leaves the
                    // cache and Global unchanged.
                    GetUserInfoModel getUserInfoModel = gson.fromJson(response, GetUserInfoModel.class);
                    if(getUserInfoModel.getData() != null){
                        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(getActivity());
                        // Nickname and avatar are overwritten only when present, so a missing
                        // field keeps the previous cached value. The id and both gold values are
                        // written without a check.
                        if (getUserInfoModel.getData().getUserNick() != null) {
                            sharedPreferencesUtils.putString("user_name", getUserInfoModel.getData().getUserNick());
                        }
                        if (getUserInfoModel.getData().getAvatar() != null) {
                            sharedPreferencesUtils.putString("user_avatar", getUserInfoModel.getData().getAvatar());
                        }
                        sharedPreferencesUtils.putInt("user_id", getUserInfoModel.getData().getId());
                        Global.gold = getUserInfoModel.getData().getGold();
                        Global.accumulativeGold = getUserInfoModel.getData().getAccumulativeGold();
                        // Safe to call from the network callback, because refreshUserInfo posts
                        // its view work to the UI thread.
                        refreshUserInfo();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e(ContentValues.TAG, "Error123: " + e.getMessage(), e);
                }
            }, map);
        }
    }

    private void refreshUserInfo(){
        if(getActivity() != null){
            // May run from HTTP callbacks on another thread, so all view updates are posted to the
            // main thread.
            getActivity().runOnUiThread(() -> {
                if (!isAdded()) return; // removed meanwhile, e.g. when the tabs were rebuilt
                SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(getActivity());
                tv_nickname.setText(getString(R.string.my_nick_name, sharedPreferencesUtils.getString("user_name", "")));
                // The 100-pixel corner radius rounds the avatar; images up to about 200 pixels
                // across come out fully circular.
                Glide.with(this).load(sharedPreferencesUtils.getString("user_avatar","")).transform(new RoundedCorners(100)).into(about_my_image);
                // Before the first successful fetch, the defaults of an empty name and id 0 are
                // shown.
                tv_id.setText(getString(R.string.my_id, sharedPreferencesUtils.getInt("user_id", 0)));
                tv_gold.setText(String.valueOf(Global.gold));
            });
        }

    }

    private void httpCompleteTask(int type){
        HashMap<String, String> map = new HashMap<>();
        // Fire-and-forget: the result is only logged, and nothing is retried or shown to the user.
        HttpUtil.sendGetRequest(getActivity(), api.updateEveryDayTask(type), new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("完成任务", response);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("完成任务", "Error123: " + e.getMessage(), e);
            }
        }, map);
    }

    private void adShow() {
        if (getActivity() != null) {
            AdvertCoverHelper.loadAdvertByCoverInsertScreen(getActivity(), VarConfig.Companion.getADVERT_MINE_INSERT_SCREEN_INFO());
        }
    }

    /**
     * EventBus finds this handler by its parameter type. It shows Global.gold rather than the
     * event's own gold value, so the displayed number is whatever Global.gold holds when the
     * posted runnable runs.
     */
    @Subscribe
    public void GetAccumulativeGold(Event.GetAccumulativeGold getAccumulativeGold) {
        if(getActivity() != null){
            // post calls this synchronously on the poster's thread, so the text update is moved to
            // the UI thread.
            getActivity().runOnUiThread(() -> {
                tv_gold.setText(String.valueOf(Global.gold));
                Log.d("测试币", "接受" + Global.gold + "文本内容：" + tv_gold.getText());
            });
        }
    }
}
