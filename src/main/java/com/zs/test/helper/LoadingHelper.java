/*
 * Shows and hides one shared spinning progress dialog through static methods, keeping the latest
 * dialog in a static field so a later hide call can dismiss it. Both hide methods do nothing
 * unless a dialog from showLoading is currently showing.
 */
package com.zs.test.helper;

import android.content.Context;
import android.os.Handler;

import com.kaopiz.kprogresshud.KProgressHUD;

public class LoadingHelper {

    /**
     * Holds the dialog from the most recent showLoading call; each new call replaces this
     * reference.
     */
    private static KProgressHUD loadingHUD;

    // 显示加载框
    public static void showLoading(Context context, String msg, boolean cancelable) {
        loadingHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(msg)
                .setCancellable(cancelable)
                .setDimAmount(0.5f)
                .show();
    }

    public static void showLoading(Context context) {
        showLoading(context, "加载中...", true);
    }

    // 关闭加载框
    public static void hideLoading() {
        if (loadingHUD != null && loadingHUD.isShowing()) {
            loadingHUD.dismiss();
            loadingHUD = null;
        }
    }

    // 延迟关闭加载框
    public static void hideLoadingWithDelay(long delayMillis) {
        if (loadingHUD != null && loadingHUD.isShowing()) {
            // Handler() binds to the calling thread's Looper. The delayed hideLoading checks the
            // state again, so it does nothing if the dialog was dismissed in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            }, delayMillis);
        }
    }

}
