/*
 * Shows a consent dialog whose text links open PrivacyWebActivity on the privacy or user
 * agreement; cancel ends the process and confirm leads on. Confirm uses a device token saved in
 * SharedPreferences, or first fetches one with a device-login GET request. Then closeDialogToMain
 * initializes UMConfigure, records privacy_dialog_shown, enables device access on MyInterceptor,
 * calls the DialogCallback and dismisses. setDialogCallback has to be called before that point for
 * the caller to be told.
 */
package com.zs.test.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.selberen.library_business.api.MyInterceptor;
import com.selberen.library_business.proxy.userinfo.UserInfoManager;
import com.umeng.commonsdk.UMConfigure;
import com.zs.test.R;
import com.zs.test.common.Global;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.interFaces.DialogCallback;
import com.zs.test.model.TokenModel;
import com.zs.test.util.CustomClickableSpan;
import com.zs.test.util.DeviceUtil;
import com.selberen.library_common.util.PackageUtil;
import com.zs.test.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class SplashPrivacyDialog extends Dialog {

    /**
     * Set when a device-login request starts and cleared in both its success and failure
     * callbacks, so confirm taps in between are ignored.
     */
    private boolean hasPressConfirm = false;
    private DialogCallback dialogCallback;

    public SplashPrivacyDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_privacy);

        // 设置对话框属性
        setCanceledOnTouchOutside(false); // 禁止点击外部区域关闭

        // 设置对话框背景
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dialog_background_blue));

        ScrollView scrollView = findViewById(R.id.scrollView);
        TextView textView = findViewById(R.id.textView);
        Button cancelButton = findViewById(R.id.cancelButton);
        Button confirmButton = findViewById(R.id.confirmButton);

        // 创建一个 SpannableString
        String fullText = "欢迎使用【智商测试趣测MBTI】APP。\n" +
                "我们非常重视您的个人信息和隐私保护，在您使用【智商测试趣测MBTI】服务之前，请您务必审慎阅读《用户协议》和《隐私协议》，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。\n" +
                "现向您做如下说明: \n" +
                "1.我们会根据业务场景需要申请系统设备权限收集设备信息、日志信息，其中包括：安卓ID、运营商信息、应用列表、软件安装列表、移动设备型号、移动设备系统版本、APP版本号、互联网服务提供商、网络状态、IP地址、MAC地址、IMEI、SIM卡IMSI信息、地理位置。用于统计APi的使用情况、定位错误问题和不断提供APP稳定性、安全性；\n" +
                "2.我们会努力采取各种安全技术保护您的个人信息，未经您的同意，我们不会从第三方获取、共享或对外提供您的信息；\n" +
                "3.如您已阅读并同意政策，请点击“同意”，开始使用我们的产品和服务。上述权限以及摄像头、麦克风、相册、存储空间、GPS、日历等敏感权限均不会默认或强制开启收集信息。";

        // The numbers passed to setTextLink are character offsets into fullText. For 用户协议, the
        // first line plus its newline is 21 characters and 《 sits 47 characters into the second
        // line, so the word starts at 69; 隐私协议 follows 》和《 and starts at 76. Editing the text
        // before these words means recomputing both numbers.
        SpannableString spannableString = new SpannableString(fullText);

        // 设置“隐私协议”的点击事件
        setTextLink(spannableString, "隐私协议", 76, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PrivacyWebActivity.class);
                // 将要打开的网页地址传递
                intent.putExtra("url", Global.privacyAgreement);
                intent.putExtra("type", 1);
                getContext().startActivity(intent);
            }
        });

        // 设置“用户协议”的点击事件
        setTextLink(spannableString, "用户协议", 69, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PrivacyWebActivity.class);
                // 将要打开的网页地址传递
                intent.putExtra("url", Global.userAgreement);
                intent.putExtra("type", 2);
                getContext().startActivity(intent);
            }
        });

        // 将 SpannableString 设置到 TextView
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance()); // 使链接可点击
        textView.setClickable(true);
        // 设置点击事件
        cancelButton.setOnClickListener(v -> {
            // 结束应用程序
            System.exit(0);
        });

        // An empty saved device_token, which is the default when none is stored, triggers
        // deviceLogin, and the dialog closes only after a non-empty token arrives. A stored token
        // closes the dialog at once, with no request.
        confirmButton.setOnClickListener(v -> {
            if (!hasPressConfirm) {
                // 处理同意逻辑
                String savedToken = SharedPreferencesUtils.getInstance(getContext()).getString("device_token", "");
                if (savedToken.isEmpty()) {
                    deviceLogin(false);
                    Log.d("token问题", "没有token，获取token再进入首页");
                } else {
                    closeDialogToMain();
                    Log.d("token问题", "已经有token，直接进入首页");
                }
            }
        });
    }

    // 设置链接的方法
    private void setTextLink(SpannableString spannableString, String link, int start, View.OnClickListener listener) {
        // The link word is used only for its length, not searched for. end is exclusive, so the
        // span covers exactly link.length() characters, and a start past the text length makes
        // setSpan throw.
        int end = start + link.length();
        spannableString.setSpan(new CustomClickableSpan(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Together with setCanceledOnTouchOutside(false) and the empty onBackPressed, this leaves the
     * two buttons as the only ways to leave the dialog.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 忽略对话框外部的触摸
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * With loadData true the token and login are stored but the dialog stays open; the confirm
     * path passes false, so success also closes it. The device id from DeviceUtil is the only
     * request parameter.
     */
    private void deviceLogin(boolean loadData) {
        hasPressConfirm = true;
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", DeviceUtil.getDeviceUniqueId(getContext()));
        HttpUtil.sendGetRequest(getContext(), api.deviceLogin, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                hasPressConfirm = false;
                Gson gson = new Gson();
                TokenModel model = gson.fromJson(response, TokenModel.class);
                // A reply with null or empty data stores nothing and leaves the dialog open, so
                // the user can press confirm again.
                if (model.getData() != null && !model.getData().isEmpty()) {
                    SharedPreferencesUtils.getInstance(getContext()).putString("device_token", model.getData());
                    Log.d("token问题", "获取到token" + "是否预加载" + loadData);
                    // The token is saved under device_token, which the confirm handler checks, and
                    // also through UserInfoManager.saveLogin.
                    UserInfoManager.saveLogin(model.getData(), false);
                    if (!loadData) {
                        closeDialogToMain();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                hasPressConfirm = false;
                Log.e("ContentValues", "Error123: " + e.getMessage(), e);
            }
        }, params);
    }

    private void closeDialogToMain() {
        // UMConfigure is initialized here, after consent, with the channel name read from the
        // package.
        UMConfigure.init(getContext(), Global.umKey,
                PackageUtil.getUmengChannelName(getContext()), UMConfigure.DEVICE_TYPE_PHONE, "");
        // Within this dialog, privacy_dialog_shown is written only on this path, so cancelling
        // leaves it unset.
        SharedPreferencesUtils.getInstance(getContext()).putBoolean("privacy_dialog_shown", true);
        MyInterceptor.Companion.getInstance().setAccessDeviceEnabled(true);
        // 调用回调方法
        if (dialogCallback != null) {
            dialogCallback.onDialogClosed();
        }
        // 关闭对话框
        if (isShowing() && getWindow() != null) {
            dismiss();
        }
    }

    /**
     * A null callback is allowed; closeDialogToMain then skips the notification.
     */
    public void setDialogCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }

    // 禁用返回键
    @Override
    public void onBackPressed() {
        // 不执行任何操作
    }
}
