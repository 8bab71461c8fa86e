// Stand-in for the KProgressHUD library, which the package registry doesn't serve: a plain
// dialog with a spinner and an optional label over a dimmed screen. Only the calls the app makes
// are here.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    /** Only the spinning style is drawn. */
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private String mLabel;
    private boolean mCancellable = true;
    private float mDimAmount = 0f;
    private Dialog mDialog;
    /**
     * Set by show() and cleared by dismiss() at once, so isShowing() answers right even while the
     * dialog work is still waiting for the main thread.
     */
    private volatile boolean mShowing;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /** A null or empty label shows the spinner alone. */
    public KProgressHUD setLabel(String label) {
        mLabel = label;
        return this;
    }

    /** Whether Back closes the HUD. */
    public KProgressHUD setCancellable(boolean cancellable) {
        mCancellable = cancellable;
        return this;
    }

    /** 0 leaves the screen behind as it is, 1 makes it black. */
    public KProgressHUD setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    /** May be called from any thread; the dialog itself is made and shown on the main thread. */
    public KProgressHUD show() {
        mShowing = true;
        runOnMain(() -> {
            if (!mShowing) {
                return;
            }
            if (mDialog == null) {
                mDialog = buildDialog();
            }
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        });
        return this;
    }

    public boolean isShowing() {
        return mShowing;
    }

    /** May be called from any thread. */
    public void dismiss() {
        mShowing = false;
        runOnMain(() -> {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
    }

    private Dialog buildDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        ProgressBar spinner = new ProgressBar(mContext);
        spinner.setIndeterminate(true);
        box.addView(spinner);

        if (mLabel != null && !mLabel.isEmpty()) {
            TextView label = new TextView(mContext);
            label.setText(mLabel);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(0, (int) (10 * density), 0, 0);
            box.addView(label);
        }
        dialog.setContentView(box);

        dialog.setCancelable(mCancellable);
        dialog.setCanceledOnTouchOutside(false);
        // Closing by Back counts as dismissed for isShowing(). The listener runs later, so a
        // dialog shown again in between keeps counting as showing.
        dialog.setOnDismissListener(d -> mShowing = dialog.isShowing());

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(mDimAmount);
        }
        return dialog;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
