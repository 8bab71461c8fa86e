/*
 * Shows an about screen with the app version, a line holding two tappable agreement links, and a
 * back control. onCreate makes the status bar transparent with the content laid out behind it and
 * fills in the version text. It then builds one SpannableString, and setTextLink places a click
 * span over each title. Each span starts PrivacyWebActivity with the matching Global URL and a
 * type number, and the back image finishes the activity.
 */
package com.zs.test.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zs.test.R;
import com.zs.test.common.Global;
import com.zs.test.splash.PrivacyWebActivity;
import com.zs.test.util.CustomClickableSpan;
import com.zs.test.util.DeviceUtil;

public class AboutMyActivity extends AppCompatActivity {

    TextView about_version;
    TextView agreement;
    ImageView about_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        Window window = getWindow();
        // Clearing the translucent flag lets the transparent color set below take effect.
        // Layout-fullscreen draws the content under the status bar, and the light-status-bar flag
        // asks for dark icons on it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(Color.TRANSPARENT);

        about_version = findViewById(R.id.about_version);
        agreement= findViewById(R.id.agreement);
        about_back= findViewById(R.id.about_back);
        about_version.setText("当前版本:"+ DeviceUtil.getAppVersion(this));
        //用户协议、隐私政策
        SpannableString spannableString = new SpannableString("《用户协议》 《隐私政策》");
        // The offsets are tied to the literal above. 《用户协议》 is six characters at 0 to 5 and a
        // space sits at 6, so 《隐私政策》 starts at 7 and its span covers 7 up to 13. Changing the text
        // means changing both indices.
        setTextLink(spannableString, "《隐私政策》", 7, (View v) -> {
            Intent intent = new Intent(this, PrivacyWebActivity.class);
            intent.putExtra("url", Global.privacyAgreement);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        setTextLink(spannableString, "《用户协议》", 0, (View v) -> {
            Intent intent = new Intent(this, PrivacyWebActivity.class);
            intent.putExtra("url", Global.userAgreement);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
        agreement.setText(spannableString);
        //开启Textview的超链接功能
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setClickable(true);
        agreement.setLinkTextColor(0xff000000);

        about_back.setOnClickListener(v -> {finish();});
    }

    private void setTextLink(SpannableString spannableString, String clickText, int startIndex, View.OnClickListener onClickListener) {
        spannableString.setSpan(new CustomClickableSpan(onClickListener),
                startIndex, startIndex + clickText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
