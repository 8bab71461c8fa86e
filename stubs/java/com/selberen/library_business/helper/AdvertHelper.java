// Stand-in for the app's advert layer (AdvertHelper): the ad SDKs behind it are an outside ad
// service and are not rebuilt. Initialising succeeds for a non-empty app id; the splash "advert"
// is a plain placeholder view with a close word, kept by AdvertCoverHelper.loadAdvertByCover and
// put into the splash container by showSplashView / showSplashAd_GDT. Listeners are called on the
// main thread, as the app expects of advert callbacks.
package com.selberen.library_business.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdvertHelper {

    /** Text of the placeholder advert; tapping it closes the advert. */
    public static final String PLACEHOLDER_TEXT = "广告 · 关闭";

    /** onError code when the app id is empty. */
    public static final int ERROR_CODE_NO_APP_ID = -1;

    public interface IOnAdvertInitListener {
        void onSuccess();

        void onError(int code, String msg);
    }

    public interface ILoadAdvertCommonListener {
        /**
         * @param type   advert platform of the info that was loaded
         * @param height height for the advert's container, MATCH_PARENT when none was asked for
         * @param view   the advert view, for callers that place it themselves
         */
        void onSuccess(int type, int height, View view);

        void onError(int type, String typeName, int code, String msg);

        void onShow(int type);

        void onClose(int type);
    }

    /** Splash placeholder waiting for showSplashView / showSplashAd_GDT; null once closed. */
    static View sSplashView;

    public static void initAdvert(Activity activity, String appId, IOnAdvertInitListener listener) {
        init(appId, listener);
    }

    public static void initAdvert_GDT(Activity activity, String appId, IOnAdvertInitListener listener) {
        init(appId, listener);
    }

    public static void initAdvert_KS(Activity activity, String appId, IOnAdvertInitListener listener) {
        init(appId, listener);
    }

    /** Puts the kept splash placeholder into the container, filling it. */
    public static void showSplashView(ViewGroup container) {
        showKeptSplash(container);
    }

    /** Same as showSplashView: the stand-in has one placeholder for every platform. */
    public static void showSplashAd_GDT(ViewGroup container) {
        showKeptSplash(container);
    }

    private static void init(String appId, IOnAdvertInitListener listener) {
        if (listener == null) {
            return;
        }
        runOnMain(() -> {
            if (appId != null && !appId.isEmpty()) {
                listener.onSuccess();
            } else {
                listener.onError(ERROR_CODE_NO_APP_ID, "advert app id is empty");
            }
        });
    }

    private static void showKeptSplash(ViewGroup container) {
        View view = sSplashView;
        if (view == null || container == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A plain grey view with the close word. onShow runs the first time it is attached to a
     * window; onClose runs once, on the first tap, after the view has left its parent.
     */
    static View createPlaceholder(Context context, Runnable onShow, Runnable onClose) {
        TextView view = new TextView(context);
        view.setText(PLACEHOLDER_TEXT);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFEEEEEE);
        int minHeight = (int) (120 * context.getResources().getDisplayMetrics().density);
        view.setMinHeight(minHeight);
        final boolean[] shown = {false};
        final boolean[] closed = {false};
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown[0] && onShow != null) {
                    shown[0] = true;
                    onShow.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(v -> {
            if (closed[0]) {
                return;
            }
            closed[0] = true;
            if (sSplashView == v) {
                sSplashView = null;
            }
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            if (onClose != null) {
                onClose.run();
            }
        });
        return view;
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
