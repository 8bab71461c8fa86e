/*
 * Shows a dialog listing the package name, device ID, app version and channel. Each value is read
 * once in onCreate from DeviceUtil and PackageUtil and prefixed with a Chinese label. Both buttons
 * only dismiss the dialog. Because back presses are swallowed, the buttons and the outside-touch
 * setting are the remaining ways to close it.
 */
package com.zs.test.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zs.test.R;
import com.zs.test.util.DeviceUtil;
import com.selberen.library_common.util.PackageUtil;

public class DeviceInfoDialog extends Dialog {
    TextView tv_packed;
    TextView tv_device_id;
    TextView tv_version;
    TextView tv_channel;

    public DeviceInfoDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_info);
        // Asks Dialog to cancel on outside touches; this matters because onBackPressed below does
        // nothing.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.dialog_background_blue));

        Button cancelButton = findViewById(R.id.cancelButton);
        Button confirmButton = findViewById(R.id.confirmButton);
        tv_packed = findViewById(R.id.tv_packed);
        tv_device_id = findViewById(R.id.tv_device_id);
        tv_version = findViewById(R.id.tv_version);
        tv_channel = findViewById(R.id.tv_channel);

        // Label and value are concatenated directly with no separator between them.
        tv_packed.setText("包名" + DeviceUtil.getPackageName(getContext()));
        tv_device_id.setText("设备ID" + DeviceUtil.getDeviceUniqueId(getContext()));
        tv_version.setText("版本号" + DeviceUtil.getAppVersion(getContext()));
        tv_channel.setText("渠道" + PackageUtil.getUmengChannelName(getContext()));

        cancelButton.setOnClickListener(v -> {
            dismiss();
        });

        confirmButton.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * The empty override replaces Dialog's default back handling, so the back key never cancels
     * this dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE events are returned unhandled without reaching Dialog's own handler;
        // every other event goes to the base class.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
