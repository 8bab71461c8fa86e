// Stand-in for the app's advert layer (AdvertCoverHelper): the ad SDKs behind it are an outside
// ad service and are not rebuilt. A "loaded" advert is AdvertHelper's plain placeholder view with
// a close word; the insert-screen advert is a plain dialog holding that placeholder.
package com.selberen.library_business.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selberen.library_business.bean.advert.AdvertInfoBean;
import com.zs.test.config.FunctionConfig;

public class AdvertCoverHelper {

    /**
     * Loads the advert of info. Type 0 (or no info) answers onError; any other type answers
     * onSuccess(type, height, placeholder) and keeps the placeholder for
     * AdvertHelper.showSplashView / showSplashAd_GDT. Tapping it calls onClose(type); onShow(type)
     * comes when it is on screen.
     *
     * @param position  advert position (1 = splash); the placeholder is the same for all
     * @param width     wanted width in px, 0 for the container's width; not used by the placeholder
     * @param container not used: the app places the view itself
     * @param height    wanted height in px, 0 for the container's height (MATCH_PARENT is answered)
     */
    public static void loadAdvertByCover(Activity activity, int position, AdvertInfoBean info, int width,
                                         ViewGroup container, int height,
                                         AdvertHelper.ILoadAdvertCommonListener listener) {
        if (listener == null) {
            return;
        }
        AdvertHelper.runOnMain(() -> {
            int type = info == null ? 0 : info.getType();
            if (type == 0 || activity == null) {
                listener.onError(type, "none", -1, "no advert for this position");
                return;
            }
            View placeholder = AdvertHelper.createPlaceholder(activity,
                    () -> listener.onShow(type), () -> listener.onClose(type));
            AdvertHelper.sSplashView = placeholder;
            listener.onSuccess(type, height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT, placeholder);
        });
    }

    /**
     * Shows the insert-screen advert: a plain dialog with the placeholder, which its close word
     * dismisses. Nothing is shown when adverts are off, the type is 0, or the activity is going.
     */
    public static void loadAdvertByCoverInsertScreen(Activity activity, AdvertInfoBean info) {
        if (!FunctionConfig.Companion.getIS_ADVERT_ENABLED() || activity == null || info == null
                || info.getType() == 0) {
            return;
        }
        AdvertHelper.runOnMain(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View placeholder = AdvertHelper.createPlaceholder(activity, null, dialog::dismiss);
            int size = (int) (280 * activity.getResources().getDisplayMetrics().density);
            dialog.setContentView(placeholder, new ViewGroup.LayoutParams(size, size));
            dialog.show();
        });
    }
}
