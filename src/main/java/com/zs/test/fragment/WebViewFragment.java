/*
 * Shows a web page in a WebView under a header bar with a title and an optional back button, all
 * taken from the arguments set by newInstance. onCreateView reads the arguments, makes the status
 * bar transparent, captures device and app details, loads the URL, and registers a JavaScript
 * object named "Android". Through that object a page can toggle the back icon, recolor the header,
 * choose dark or light header text, open a link outside the WebView, and request login info. The
 * login info is returned by calling the page's loginInfoRet function. onDestroyView destroys the
 * WebView.
 */
package com.zs.test.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zs.test.R;
import com.zs.test.httpUtil.api;
import com.zs.test.util.DeviceUtil;
import com.selberen.library_common.util.PackageUtil;
import com.zs.test.util.SharedPreferencesUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends Fragment {

    private WebView myWebView;
    private TextView statusBarText;
    private ImageButton btnBack;
    /**
     * Device and app details are captured once in onCreateView and read later by loginInfoRet.
     */
    private String deviceToken;
    private String osType = "Android";
    private String osVersion;
    private String packageName;
    private String deviceId;
    private String brand;
    private String model;
    private String appVersion;
    private String channel;
    private String url;

    public WebViewFragment() { }

    /**
     * Stores the values in the argument Bundle so they survive the system recreating the fragment.
     */
    public static WebViewFragment newInstance(String url,String title,boolean showBack) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title",title);
        args.putBoolean("showBack",showBack);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        statusBarText = view.findViewById(R.id.statusBarText);
        btnBack = view.findViewById(R.id.btnBack);
        myWebView = view.findViewById(R.id.webview);
        // Without arguments, url stays null and no title is set.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            String title = getArguments().getString("title");
            statusBarText.setText(title);
            Boolean showBack = getArguments().getBoolean("showBack");
            if (showBack){
                getActivity().runOnUiThread(() -> {
                    btnBack.setVisibility(View.VISIBLE);
                });
            }
        }

        // Steps back through the WebView's history first; only when no history is left does it
        // pass the back action to the activity.
        btnBack.setOnClickListener(view1 -> {
            if (myWebView.canGoBack()) {
                myWebView.goBack();

            } else {
                getActivity().onBackPressed();
            }
        });

        // The transparent status bar, together with the layout flags, lets the fragment's content
        // draw behind the status bar.
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Read only once here, so a token saved later is not seen by loginInfoRet.
        deviceToken = SharedPreferencesUtils.getInstance(getContext()).getString("device_token", "");
        packageName = getActivity().getPackageName();
        osVersion = DeviceUtil.getOSVersion();
        brand = DeviceUtil.getPhoneBrand();
        model = DeviceUtil.getPhoneModel();
        appVersion = DeviceUtil.getAppVersion(getContext());
        deviceId = DeviceUtil.getDeviceUniqueId(getContext());
        channel = PackageUtil.getUmengChannelName(getContext());

        // JavaScript must be enabled for the page to call the "Android" interface registered
        // below.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setSupportMultipleWindows(true);
        myWebView.loadUrl(url);

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        HashMap<String, String> headers = new HashMap<>();

        // Methods marked @JavascriptInterface are called on a WebView background thread, not the
        // UI thread, so every view change here is posted to the main thread.
        myWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void showHeaderBarBackIcon(boolean show) {
                if (show) {
                    getActivity().runOnUiThread(() -> {
                        btnBack.setVisibility(View.VISIBLE);
                    });
                } else {
                    getActivity().runOnUiThread(() -> {
                        btnBack.setVisibility(View.GONE);
                    });
                }
            }

            @JavascriptInterface
            public void setHeaderBarBackGroundColor(String color) {
                Log.d("js回调","状态栏颜色"+color);
                getActivity().runOnUiThread(() -> {
                    try {
                        // Color.parseColor throws IllegalArgumentException for text it cannot
                        // read, such as "#12", and that is caught and logged; "#FF0000" gives red.
                        getView().findViewById(R.id.statusBar).setBackgroundColor(Color.parseColor(color));
                    } catch (IllegalArgumentException e) {
                        Log.e("js回调", "状态栏颜色无效: " + color);
                    }
                });
            }

            @JavascriptInterface
            public void setHeaderBarStyle(boolean isBlackColor) {
                Log.d("js回调","字体颜色"+isBlackColor);
                getActivity().runOnUiThread(() -> {
                    // true selects black text and the black back icon; false selects white text
                    // and the white icon.
                    if (isBlackColor) {
                        statusBarText.setTextColor(Color.BLACK);
                        btnBack.setImageResource(R.mipmap.ic_back_black);
                    } else {
                        statusBarText.setTextColor(Color.WHITE);
                        btnBack.setImageResource(R.mipmap.ic_back_white);
                    }
                });
            }

            @JavascriptInterface
            public void getLoginInfo() {
                Log.d("js回调","开始调登陆");
                // Passes the channel field read in onCreateView.
                loginInfoRet(channel);
            }

            @JavascriptInterface
            public void openLink(String url) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The BROWSABLE category, with component and selector cleared, makes the
                    // system resolve the intent only to activities that accept browsable links,
                    // not to a named component.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    // Any failure, such as no app being able to handle the link, is printed and
                    // ignored.
                    e.printStackTrace();
                }
            }

            private void loginInfoRet(String channel) {
                // Posted to the main thread because WebView methods such as getUrl must be called
                // there.
                runOnMainThread(() -> {
                    // 登录信息只交给本应用服务器上的页面
                    if (myWebView == null || !String.valueOf(myWebView.getUrl()).startsWith(api.requestUrl + "/")) {
                        // Stops when the current page is not under api.requestUrl followed by a
                        // slash. For example, with requestUrl R, "R/page" passes but "Rx/page"
                        // fails; a null URL becomes the string "null" and fails too.
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject();
                        json.put("packageName", packageName);
                        json.put("channel", channel);
                        json.put("version", appVersion);
                        json.put("token", deviceToken);
                        json.put("devicePlatform", "android");
                        // System, brand and model are read again at call time, while token,
                        // version and device id come from the values captured in onCreateView.
                        json.put("deviceSystem", DeviceUtil.getOSVersion());
                        json.put("deviceBrand", DeviceUtil.getPhoneBrand());
                        json.put("deviceModel", DeviceUtil.getPhoneModel());
                        json.put("deviceId",deviceId);

                        // The JSONObject's text is a JSON object literal, so the page function
                        // receives an object rather than a string.
                        String jsCode = "javascript:loginInfoRet(" + json + ");";
                        Log.d("JS Code", "Executing: loginInfoRet");  // 不输出令牌
                        if (myWebView != null) {
                            myWebView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d("JS Result", "Result from JS: " + value);  // 输出JS执行结果
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        }, "Android");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (myWebView !=null){
            // Frees the WebView's resources once its view is gone; the field still refers to the
            // destroyed instance.
            myWebView.destroy();
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // Always queues the task, so it runs later even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
