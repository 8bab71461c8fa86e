package com.zs.test.util;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span whose click goes to the given listener.
 */
public class CustomClickableSpan extends ClickableSpan {

    private final View.OnClickListener listener;

    public CustomClickableSpan(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
