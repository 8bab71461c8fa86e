/*
 * Shows the red envelope layout as a dialog that closes only through its close image or its bottom
 * image. setCancelable(false) turns off back and outside-touch cancellation, and the onTouchEvent
 * override keeps outside events from reaching the base class.
 */
package com.zs.test.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.zs.test.R;

public class RedEnvelopeDialog extends Dialog {
    ImageView iv_red_envelop_close;
    ImageView iv_red_envelop_bottom;
    public RedEnvelopeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_envelop);
        setCancelable(false);
        iv_red_envelop_close = findViewById(R.id.iv_red_envelop_close);
        iv_red_envelop_bottom = findViewById(R.id.iv_red_envelop_bottom);
        iv_red_envelop_close.setOnClickListener(view -> {
            dismiss();
        });
        iv_red_envelop_bottom.setOnClickListener(view -> {
            dismiss();
        });
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks the outside event as consumed, so Dialog's own touch handling never
        // sees it.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
