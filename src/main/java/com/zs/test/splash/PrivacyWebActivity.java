/*
 * Shows a web page in a WebViewFragment2 under a white status bar, using the url and type extras
 * from the launching intent; SplashPrivacyDialog passes type 1 for the privacy agreement and 2 for
 * the user agreement. Back presses walk the page history first, and a WebBackMain event from the
 * app's EventBus closes the activity while it is registered between onCreate and onDestroy.
 */
package com.zs.test.splash;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zs.test.R;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.event.Subscribe;
import com.zs.test.fragment.WebViewFragment2;

public class PrivacyWebActivity extends AppCompatActivity {

    private WebViewFragment2 webViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // 设置状态栏颜色
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);

        // 设置状态栏文字为深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons keep them visible on the white bar; the flag exists only from
            // API 23, hence the version check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        String url = getIntent().getStringExtra("url");
        int type = getIntent().getIntExtra("type", -1);
        // Any type other than 1 or 2, including the -1 default for a missing extra, leaves the
        // title empty.
        String title = "";
        if (type == 1) {
            title = "隐私协议";
        } else if (type == 2) {
            title = "用户协议";
        }

        // On recreation the FragmentManager restores the existing fragment, so replacing it again
        // would discard it and reload the page. With no url the container stays empty.
        if (url != null && savedInstanceState == null) {
            webViewFragment = WebViewFragment2.newInstance(url, title, true);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, webViewFragment);
            transaction.commit();
        }
        EventBus.register(this);

    }

    @Override
    public void onBackPressed() {
        if (webViewFragment != null && webViewFragment.canGoBack()) {
            webViewFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Subscribe
    public void BackMain(Event.WebBackMain event){
        finish();
    }

}
