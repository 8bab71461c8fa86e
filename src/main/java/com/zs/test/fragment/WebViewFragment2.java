/*
 * Hosts a web page inside AgentWeb and exposes a JavaScript bridge named "Android", through which
 * the page drives the header bar, back handling, sharing, analytics, task completion and payments.
 * Native results go back to the page by running page functions with evaluateJavascript:
 * loginInfoRet, updateH5Token, onPayCallback, onAppCreatePayCallback and showTestRetentionDialog.
 * showBackDialog decides whether back presses navigate or ask the page to show its retention
 * dialog. canCreatePayOrder, wxOrder and zfbOrder carry order state from an order request to its
 * payment result. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroy, and in that window a VxAliPay event sends the WeChat result code to both payment
 * callbacks.
 */
package com.zs.test.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.selberen.library_business.helper.UMengHelper;
import com.selberen.library_business.proxy.userinfo.UserInfoManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zs.test.MainActivity;
import com.zs.test.R;
import com.zs.test.common.Global;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.event.Subscribe;
import com.zs.test.helper.LoadingHelper;
import com.zs.test.httpUtil.HttpUtil;
import com.zs.test.httpUtil.api;
import com.zs.test.model.CreateVxOrderModel;
import com.zs.test.model.CreateZhiFuBaoOrderModel;
import com.zs.test.model.TokenModel;
import com.zs.test.util.DeviceUtil;
import com.zs.test.util.JsonUtil;
import com.zs.test.util.OkHttpUtils;
import com.selberen.library_common.util.PackageUtil;
import com.zs.test.util.SharedPreferencesUtils;
import com.zs.test.util.WeChatShareUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment2 extends Fragment {


    /**
     * Stays null until onCreateView takes it from AgentWeb, so every method that runs page script
     * tests it for null first.
     */
    private WebView myWebView;

    private TextView statusBarText;
    private ImageButton btnBack;
    /**
     * Filled from the "url" argument in onCreateView and then passed to loadUrl.
     */
    private String url;
    /**
     * True means back presses navigate the WebView history; false means they call the page's
     * showTestRetentionDialog instead. Only the page's setCanGoBack bridge call changes it.
     */
    private boolean showBackDialog = true;
    private FrameLayout statusBar;
    /**
     * Stays empty until the page calls setHeaderBarTitle. While it is empty, onPageFinished shows
     * the document title instead, so a title set by the page is not overwritten by later page
     * loads.
     */
    private String webTitle = "";
    /**
     * Cleared when an order request starts and set again on success, failure or a thrown
     * exception. While it is false, appCreatePayOrder calls are dropped, so a second tap cannot
     * start a second order.
     */
    private boolean canCreatePayOrder = true;
    /**
     * testOrderId of the last WeChat order created, sent back in onWxPayCreateOrderEvent; it is 0
     * if no order has been created.
     */
    private int wxOrder = 0;
    /**
     * testOrderId of the last Alipay order created, sent back in onAlipayCreateOrder; it is 0 if
     * no order has been created.
     */
    private int zfbOrder = 0;
    /**
     * Set to false while the device-login request in updateH5Token is pending and back to true
     * when that request succeeds or fails.
     */
    private boolean canLoadToken = true;

    @Override
    public void onDetach() {
        super.onDetach();
        // The WebView is destroyed when the fragment detaches, releasing it after the view has
        // gone.
        if (myWebView != null) {
            myWebView.destroy();
        }
    }

    /**
     * Posts to the main looper even when called from the main thread, so the runnable runs after
     * the current message finishes. The bridge methods need this because JavascriptInterface calls
     * arrive on a WebView background thread.
     */
    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Packs url, title and showBack into the arguments bundle; onCreateView reads the same three
     * keys to set the page, the header text and the back button visibility.
     */
    public static WebViewFragment2 newInstance(String url, String title, boolean showBackIcon) {
        WebViewFragment2 fragment = new WebViewFragment2();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        args.putBoolean("showBack",showBackIcon);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reports only the WebView history; it returns false when the view has not been created yet.
     */
    public boolean canGoBack() {
        return myWebView != null && myWebView.canGoBack();
    }

    /**
     * Unlike goWebViewBack, this does not fall back to the activity when there is no history.
     * While showBackDialog is false it shows the page's retention dialog instead of navigating.
     */
    public void goBack() {
        if (myWebView != null) {
            if(showBackDialog){
                myWebView.goBack();
            }else{
                showTestRetentionDialog();
            }
        }
    }

    /**
     * Gives the same answer as canGoBack: false when there is no WebView, otherwise the WebView
     * history state.
     */
    public boolean canWebViewGoBack() {
        if (myWebView != null) {
            return myWebView.canGoBack();
        }
        return false;
    }

    /**
     * Three outcomes: go back in the WebView history, pass the back press to the activity when the
     * history is empty, or, while showBackDialog is false, ask the page to show its retention
     * dialog.
     */
    public void goWebViewBack() {
        if (myWebView != null) {
            if(showBackDialog){
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                }else{
                    if(getActivity()!=null){
                        getActivity().onBackPressed();
                    }
                }
            }else{
                showTestRetentionDialog();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration makes the @Subscribe method VxAliPay receive payment result events;
        // onDestroy undoes it.
        EventBus.register(this);
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        statusBarText = view.findViewById(R.id.statusBarText);
        btnBack = view.findViewById(R.id.btnBack);
        statusBar = view.findViewById(R.id.statusBar);
        // The AgentWeb WebView is placed inside this container and fills it.
        FrameLayout fl = view.findViewById(R.id.fl);//获取父容器，为了放置三方Webj控件

        // The -1, -1 layout params are MATCH_PARENT for both width and height; closeIndicator
        // turns off AgentWeb's loading progress bar. The two clients defined below handle the page
        // title and non-http links.
        AgentWeb agentWeb = AgentWeb.with(this)
                .setAgentWebParent(fl, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);

        // This WebView receives the settings and the bridge below. Native callbacks reach the page
        // only through this reference.
        myWebView = agentWeb.getWebCreator().getWebView();

        WebSettings webSettings = myWebView.getSettings();
        // JavaScript must be enabled for both the "Android" bridge and the evaluateJavascript
        // callbacks. DOM storage is on so the page can use localStorage; database storage is off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(false);

        // Arguments exist only when the fragment was built through newInstance. Without them the
        // title, back icon and url stay at their defaults.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            Log.d("urlds",url);
            String title = getArguments().getString("title");
            statusBarText.setText(title);
            boolean showBackIcon = getArguments().getBoolean("showBack");
            // The back button becomes visible only when the showBack argument is true. Later, the
            // page can show or hide it with showHeaderBarBackIcon.
            if(showBackIcon&&getActivity()!=null){
                getActivity().runOnUiThread(() -> btnBack.setVisibility(View.VISIBLE));
            }
        }
        //手写状态栏返回
        btnBack.setOnClickListener(v -> {
            // Uses the same rule as goWebViewBack: navigate back in history, otherwise pass the
            // back press to the activity, unless the page has turned on its retention dialog
            // through setCanGoBack(false).
            if(showBackDialog){

                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                }else{
                    if(getActivity()!=null){
                        getActivity().onBackPressed();
                    }
                }
            }else{
                showTestRetentionDialog();
            }

        });


        SharedPreferencesUtils sp = SharedPreferencesUtils.getInstance(getContext());
        // The token stored under "device_token" is read once here, with "" when none is stored,
        // and loginInfoRet sends it to the page. updateH5Token refreshes it after a device login.
        deviceToken = sp.getString("device_token", "");

        myWebView.getSettings().setJavaScriptEnabled(true);
        // Multiple windows are allowed, so window.open from the page goes through the chrome
        // client.
        myWebView.getSettings().setSupportMultipleWindows(true);

        // Loads the url taken from the arguments just above.
        myWebView.loadUrl(url);
        Map<String, String> extraHeaders = new HashMap<>();

        // The page reaches these methods as window.Android.<name>. Only methods marked
        // @JavascriptInterface are exposed to the page. Those methods run on a WebView background
        // thread, which is why view changes are posted to the UI thread.
        myWebView.addJavascriptInterface(new Object() {
            // Switches the back icon to the black image on every call, then shows or hides the
            // button. Returns early if the fragment has no activity.
            @JavascriptInterface
            public void showHeaderBarBackIcon(boolean show) {
                Log.d("js回调","显示返回按钮"+show);
                if(getActivity()==null){
                    return;
                }
                getActivity().runOnUiThread(() -> btnBack.setImageResource(R.mipmap.ic_back_black));
                if(show){
                    getActivity().runOnUiThread(() -> btnBack.setVisibility(View.VISIBLE));
                }else{
                    getActivity().runOnUiThread(() -> btnBack.setVisibility(View.GONE));
                }
            }
            // Color.parseColor accepts strings such as "#FF0000" or "#80FF0000" and a few color
            // names. A value it cannot parse throws IllegalArgumentException, which is logged, and
            // the header keeps its current color.
            @JavascriptInterface
            public void setHeaderBarBackGroundColor(String s) {
                Log.d("js回调","状态栏颜色"+s);
                if(getActivity()==null||getView()==null){
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    try {
                        getView().findViewById(R.id.statusBar).setBackgroundColor(Color.parseColor(s));
                    } catch (IllegalArgumentException e) {
                        Log.e("js回调", "状态栏颜色无效: " + s);
                    }
                });
            }
            // Posts MainBottomShow with the opposite of show. Showing the header posts false and
            // hiding it posts true, and the header visibility is then changed on the UI thread.
            @JavascriptInterface
            public void showHeaderBar(boolean show) {
                Log.d("js回调","显示状态栏"+show);
                if(getActivity()==null){
                    return;
                }
                if(show){
                    EventBus.post(new Event.MainBottomShow(false));
                    getActivity().runOnUiThread(() -> statusBar.setVisibility(View.VISIBLE));
                }else{
                    EventBus.post(new Event.MainBottomShow(true));
                    getActivity().runOnUiThread(() -> statusBar.setVisibility(View.GONE));
                }

            }
            // Stores the flag read by every back path. Passing false makes back presses call the
            // page's showTestRetentionDialog instead of navigating.
            @JavascriptInterface
            public void setCanGoBack(boolean show) {
                Log.d("js回调","是否返回-显示弹窗"+show);
                showBackDialog = show;
                if(getActivity()==null){
                    return;
                }
            }

            // The page asks for login data here and gets it later through its own loginInfoRet
            // function, not as a return value.
            @JavascriptInterface
            public void getLoginInfo() {
                Log.d("js回调","开始调登陆");
                loginInfoRet();
            }

            // Opens any URI the page passes with an ACTION_VIEW intent. If the URI cannot be
            // parsed or no app handles it, the exception is swallowed and nothing happens.
            @JavascriptInterface
            public void openLink(String url) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }

            // Stores the title as well as showing it, so onPageFinished stops replacing it with
            // the document title.
            @JavascriptInterface
            public void setHeaderBarTitle(String title) {
                if(getActivity()==null){
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    webTitle = title;
                    statusBarText.setText(title);
                });
            }

            // Only posts WebBackMain(true); whatever happens next is done by the event's
            // subscribers.
            @JavascriptInterface
            public void backMain() {
                EventBus.post(new Event.WebBackMain(true));
            }



            // The page passes a JSON string of pre-signed WeChat pay fields. The work moves to the
            // main thread before the PayReq is built and sent.
            @JavascriptInterface
            public void invokeWxPay(String params) {
                runOnMainThread(()->{

                    try {
                        if(MainActivity.wxApi==null){
                            Log.d("微信支付","数据为null");
                            EventBus.post(new Event.ReInitWx());
                        }
                        Log.d("微信支付",""+params);
                        // All seven keys must be present, or getString throws JSONException. In
                        // that case the error is logged and no request is sent.
                        JSONObject payParams = new JSONObject(params);
                        PayReq request = new PayReq();
                        request.appId = payParams.getString("appid");
                        request.partnerId = payParams.getString("partnerId");
                        request.prepayId = payParams.getString("prepayId");
                        request.packageValue = payParams.getString("packageVal");
                        request.nonceStr = payParams.getString("nonceStr");
                        request.timeStamp = payParams.getString("timestamp");
                        request.sign = payParams.getString("sign");
                        // If wxApi is still null after ReInitWx was posted above, the method
                        // returns without sending the request.
                        if(MainActivity.wxApi==null){
                            Log.d("微信支付","数据还是为null");
                            return;
                        }else{
                            Log.d("微信支付","数据不为null");
                        }
                        MainActivity.wxApi.sendReq(request);
                        // The install check runs after sendReq. Only a result of -1 (not
                        // installed) reports the missing app; 0, returned when there is no
                        // context, reports nothing.
                        int installState = isWeChatInstalled();
                        if(installState==-1){
                            postNoWx();
                            Log.d("包123","没有安装微信2");
                        }

                    } catch (JSONException e) {
                        Log.e("WebViewFragment2", "解析支付参数失败: " + e.getMessage());
                    }
                });
            }

            // The page passes a complete Alipay order string. The result comes back through
            // onAlipay as an onPayCallback call.
            @JavascriptInterface
            public void invokeAlipayPay(String orderInfo) {
                Log.d("支付宝支付",""+orderInfo);
                startAlipay(orderInfo);
            }

            // Not annotated, so the page cannot call it directly. payV2 blocks until the Alipay
            // flow ends, so it runs on a new thread, and onAlipay moves the result back to the
            // main thread.
            public void startAlipay(String orderInfo) {
                Runnable payRunnable = () -> {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    onAlipay(result);
                };
                //启动线程
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            // Marks the test task as complete on the server; the page receives no reply.
            @JavascriptInterface
            public void onTestCompleted() {
                Log.d("js回调","已完成测试");
                httpCompleteTask(Global.taskTypeTestId);
            }

            // payType "1" creates a WeChat order and any other value creates an Alipay order.
            // Calls that arrive while an earlier order request is running are dropped by
            // canCreatePayOrder.
            @JavascriptInterface
            public void appCreatePayOrder(String id,String referrer,String expand,String payType) {
                if(canCreatePayOrder){
                    if(payType.equals("1")){
                        createWxPayOrder(id,referrer,expand);
                    }else{
                        createZhiFuBaoPayOrder(id,referrer,expand);
                    }
                }
            }

            // The image is downloaded first because the share needs a Bitmap thumbnail. Type "1"
            // shares to a friend, "2" shares to Moments, and any other type or a failed download
            // does nothing.
            @JavascriptInterface
            public void wxShareToWeb(String type,String title, String description, String imageUrl, String webUrl) {
                Log.d("分享数据",":"+type+":"+title+":"+description+":"+imageUrl+":"+webUrl);
                OkHttpUtils.getBitmapFromUrl(imageUrl, new OkHttpUtils.BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if(type.equals("1")){
                            WeChatShareUtil.shareLinkToFriend(webUrl,getContext(),title,description,bitmap);
                        }else if(type.equals("2")){
                            WeChatShareUtil.shareLinkToMoments(webUrl,getContext(),title,description,bitmap);
                        }
                    }
                    @Override
                    public void onError(Exception e) {

                    }
                });
            }



            // Forwards an analytics event. A non-empty JSON string becomes a map of attributes; a
            // null or empty string sends the event with no attributes. Malformed JSON throws, is
            // caught and printed, and no event is sent. Without a context nothing is sent.
            @JavascriptInterface
            public void onUMEvent(String eventId, String jsonObject) {
                try {
                    if(getContext()!=null){
                        HashMap<String, Object> map = null;
                        if(jsonObject!=null&&!jsonObject.isEmpty()){
                            HashMap<String, Object> mapData = JsonUtil.convertJsonObjectToHashMap(new JSONObject(jsonObject));
                            // A JSON object with no keys, such as "{}", leaves map null, so the
                            // event is sent with null attributes rather than an empty map.
                            if(!mapData.isEmpty()){

                                map =  mapData;
                            }

                            UMengHelper.onUMEvent(getContext(), eventId, map);
                            Log.d("上报1","eventId"+eventId);
                            Log.d("上报1","jsonObject"+jsonObject);
                            Log.d("上报1","map"+map);
                        }else{
                            UMengHelper.onUMEvent(getContext(), eventId, null);
                            Log.d("上报","eventId"+eventId);
                            Log.d("上报","jsonObject"+jsonObject);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // Builds the login payload on the main thread, because getUrl and evaluateJavascript
            // must be called there. The payload is delivered by calling the page's global
            // loginInfoRet with it.
            private void loginInfoRet(){
                runOnMainThread(()-> {
                    // 登录信息只交给本应用服务器上的页面
                    if (myWebView == null || !String.valueOf(myWebView.getUrl()).startsWith(api.requestUrl + "/")) {
                        return;
                    }
                    try {
                        JSONObject dataObject = new JSONObject();
                        if(getActivity() != null) {
                            dataObject.put("packageName", getActivity().getPackageName());
                        }
                        if(getContext() != null) {
                            dataObject.put("channel", PackageUtil.getUmengChannelName(getContext()));
                        }
                        dataObject.put("token",deviceToken);
                        dataObject.put("devicePlatform","android");
                        // Device details are added only after the privacy dialog has been shown.
                        // Before that the page receives just packageName, channel, token and
                        // devicePlatform.
                        if (SharedPreferencesUtils.getInstance(getContext()).getBoolean("privacy_dialog_shown", false)) {
                            dataObject.put("deviceSystem",DeviceUtil.getOSVersion());
                            dataObject.put("deviceBrand",DeviceUtil.getPhoneBrand());
                            dataObject.put("deviceModel",DeviceUtil.getPhoneModel());
                            dataObject.put("deviceId",DeviceUtil.getDeviceUniqueId(getContext()));
                            if(getContext() != null) {
                                dataObject.put("version", DeviceUtil.getAppVersion(getContext()));
                            }
                        }

                        String dataJson = dataObject.toString();

                        // 打印调试信息（不含令牌）
                        Log.d("JS Code", "Executing: loginInfoRet");

                        // 执行 JavaScript 代码
                        if (myWebView != null) {
                            // JSONObject.toString produces a valid JavaScript object literal, so
                            // the payload is placed directly into the call as an argument.
                            myWebView.evaluateJavascript(
                                    "javascript:loginInfoRet(" + dataJson + ");",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String result) {
                                            Log.d("JS Result", "Result from JS: " + result);
                                        }
                                    }
                            );
                        }
                    } catch (JSONException ignored) {
                    }

                });
            }

            //调取登录接口并返回
            private void  updateH5Token(){
                // Gets a fresh token from the device-login endpoint using the device id. It then
                // stores the token, records the login and sends the same payload as loginInfoRet
                // to the page's updateH5Token function.
                runOnMainThread(()-> {
                    canLoadToken = false;
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceId", DeviceUtil.getDeviceUniqueId(getContext()));
                    HttpUtil.sendGetRequest(getContext(), api.deviceLogin, new HttpUtil.HttpCallback() {

                        @Override
                        public void onSuccess(String jsonData) {
                            canLoadToken = true;
                            TokenModel tokenModel = new Gson().fromJson(jsonData, TokenModel.class);
                            // A response with a null or empty data field changes nothing: the
                            // stored token, deviceToken and the page all keep their current state.
                            if (tokenModel.getData()!=null && !tokenModel.getData().isEmpty()) {
                                SharedPreferencesUtils.getInstance(getContext()).putString("device_token",tokenModel.getData());
                                // Reads the token back through the SharedPreferencesUtils instance
                                // captured from onCreateView, so deviceToken matches what was just
                                // stored.
                                deviceToken = sp.getString("device_token", "");
                                UserInfoManager.saveLogin(tokenModel.getData(), false);
                                try {
                                    JSONObject dataObject = new JSONObject();
                                    if(getActivity() != null) {
                                        dataObject.put("packageName", getActivity().getPackageName());
                                    }
                                    if(getContext() != null) {
                                        dataObject.put("channel", PackageUtil.getUmengChannelName(getContext()));
                                    }
                                    dataObject.put("token",deviceToken);
                                    dataObject.put("devicePlatform","android");
                                    if (SharedPreferencesUtils.getInstance(getContext()).getBoolean("privacy_dialog_shown", false)) {
                                        dataObject.put("deviceSystem",DeviceUtil.getOSVersion());
                                        dataObject.put("deviceBrand",DeviceUtil.getPhoneBrand());
                                        dataObject.put("deviceModel",DeviceUtil.getPhoneModel());
                                        dataObject.put("deviceId",DeviceUtil.getDeviceUniqueId(getContext()));
                                        if(getContext()!=null){
                                            dataObject.put("version",DeviceUtil.getAppVersion(getContext()));
                                        }
                                    }


                                    String dataJson = dataObject.toString();

                                    // 打印调试信息（不含令牌）
                                    Log.d("JS Code", "Executing: updateH5Token");

                                    // 执行 JavaScript 代码
                                    if (myWebView != null) {
                                        myWebView.evaluateJavascript(
                                                "javascript:updateH5Token(" + dataJson + ");",
                                                new ValueCallback<String>() {
                                                    @Override
                                                    public void onReceiveValue(String result) {
                                                        Log.d("JS Result", "Result from JS: " + result);
                                                    }
                                                }
                                        );
                                    }

                                    Log.d("token", "token updated");
                                }catch (JSONException ignored){
                                }
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            // Failure only re-enables canLoadToken and logs the error; the page is
                            // not told.
                            canLoadToken = true;
                            Log.e("ContentValues", "Error123: " + e.getMessage(), e);
                        }
                    },map);

                });

            }
        }, "Android");
        return view;
    }


    private String deviceToken;
    private WebChromeClient mWebChromeClient = new WebChromeClient() {


    };

    private WebViewClient mWebViewClient = new WebViewClient() {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // The document title fills the header only while webTitle is empty. A title set by the
        // page through setHeaderBarTitle takes priority over every later page load.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    String title = webTitle;
                    if(title.isEmpty()){
                        statusBarText.setText(view.getTitle());
                    }
                });
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Links with an http, https or missing scheme return false, so the WebView loads them
            // itself. Any other scheme, for example a payment or app link, is handed to the
            // system.
            Uri uri = request.getUrl();
            String scheme = uri.getScheme();

            // 允许处理常见协议
            if (scheme == null || scheme.equals("http") || scheme.equals("https")) {
                return false;
            }

            // 自定义协议交给系统处理
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // 尝试打开目标应用
                if (getContext() != null) {
                    // resolveActivity checks first, so an unhandled scheme is logged instead of
                    // throwing ActivityNotFoundException.
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Log.e("WebViewFragment", "无法处理的自定义协议: " + scheme);
                    }
                }
            } catch (Exception e) {
                Log.e("WebViewFragment", "处理自定义协议时发生错误: " + e.getMessage());
            }

            // Returning true stops the WebView from trying to load a scheme it cannot display,
            // even when no app could open it.
            return true; // 表示已处理该链接
        }


        // 适用于API 24以下的版本
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Used on older API levels. Unlike the request-based overload, a null scheme here goes
            // to the intent path instead of loading in the WebView.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();

            // 允许处理常见协议
            if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
                return false;
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK is added to the intent for this overload only.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 尝试打开目标应用
                if (getContext() != null) {
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Log.e("WebView", "无法处理的自定义协议: " + scheme);
                    }
                }
            } catch (Exception e) {
                Log.e("WebView", "处理自定义协议时发生错误: " + e.getMessage());
            }

            return true; // 表示已处理该链接
        }

    };


    /**
     * 微信支付事件接收方法。
     * @param code 支付结果代码
     * <strong>注意：拼装到一个新的json里面</strong>
     * 0：支付成功
     * -2：用户取消支付
     * -4：用户拒绝了授权请求
     * -5：支付不支持
     * 其他：支付异常
     */
    public void onWxPayEvent(int code) {
        // Maps a WeChat result code to the payload for the page's onPayCallback. For example, code
        // -2 becomes {"type": wxPayType, "code": -2, "msg": "用户取消支付"}, and an unknown code such as
        // -1 keeps its value with the message "支付异常".
        runOnMainThread(()->{
            // 创建JSONObject并设置结果代码
            JSONObject json = new JSONObject();
            try {
                json.put("type", Global.wxPayType);
                //0：支付成功 -2：用户取消支付 -4：用户拒绝了授权请求 -5：支付不支持 其他：支付异常
                if (code == 0) {
                    json.put("code", 0);
                    json.put("msg", "支付成功");
                } else if (code == -2) {
                    json.put("code", -2);
                    json.put("msg", "用户取消支付");
                } else if (code == -4) {
                    json.put("code", -4);
                    json.put("msg", "用户拒绝了授权请求");
                } else if (code == -5) {
                    json.put("code", -5);
                    json.put("msg", "支付不支持");
                } else {
                    json.put("code", code);
                    json.put("msg", "支付异常");
                }

                String result = json.toString();

                // 调用JavaScript方法
                if (myWebView != null) {
                    // If the WebView is null, the result is built but not delivered.
                    myWebView.evaluateJavascript(
                            "javascript:onPayCallback(" + result + ");",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d("JS Result", "Result from JS: " + value);
                                }
                            }
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * 显示测试保留弹窗的方法。
     * 当用户尝试返回时，调用此方法以显示保留弹窗。
     */
    private void showTestRetentionDialog() {
        // Only asks the page to show its own dialog; no native dialog exists. It is reached only
        // while showBackDialog is false.
        runOnMainThread(()-> {
            // 调用JavaScript方法
            if (myWebView != null) {
                myWebView.evaluateJavascript(
                        "javascript:showTestRetentionDialog();",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.d("JS Result", "显示挽留弹窗" + value);
                            }
                        }
                );
            }
        });

    }

    /**
     * 处理支付宝支付结果的方法。
     * @param result 包含支付结果的Map对象
     */
    private void onAlipay(Map<String, String> result) {
        // Converts the Alipay resultStatus into the same codes the WeChat path uses, so one page
        // callback handles both. "9000" becomes 0, "6001" becomes -2, and anything else becomes
        // -1, including a missing status.
        runOnMainThread(()->{
            String resultStatus = result.get("resultStatus");
            String resultJson = result.get("result");
            String memo = result.get("memo");

            // 创建JSONObject并设置结果代码
            JSONObject json = new JSONObject();
            try {
                json.put("type", Global.aliPayType);
                if ("9000".equals(resultStatus)) {
                    json.put("code", 0);
                    json.put("msg", "支付成功");
                } else if ("6001".equals(resultStatus)) {
                    json.put("code", -2);
                    json.put("msg", "用户取消支付");
                } else {
                    json.put("code", -1);
                    json.put("msg", "支付异常");
                }

                String resultJsonString = json.toString();
                // 调用JavaScript方法
                if (myWebView != null) {
                    myWebView.evaluateJavascript(
                            "javascript:onPayCallback(" + resultJsonString + ");",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d("JS Result", "Result from JS: " + value);
                                }
                            }
                    );
                }
            } catch (JSONException e) {
            }

        });

    }



    /**
     * One WeChat result is delivered twice: to onPayCallback without an order id and to
     * onAppCreatePayCallback with wxOrder. The page therefore receives both calls for each result,
     * whichever bridge method started the payment.
     */
    @Subscribe
    public void VxAliPay(Event.VxAliPay aliPay) {
        onWxPayEvent(aliPay.getCode());
        onWxPayCreateOrderEvent(aliPay.getCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreateView. hideLoading also clears
        // a loading dialog left by an order request that is still pending.
        EventBus.unregister(this);
        LoadingHelper.hideLoading();
    }

    /**
     * Sends a GET to the task-update endpoint for the given task id, with an empty parameter map.
     * The response or error is only logged.
     */
    private void httpCompleteTask(int taskId){
        Map<String, String> map = new HashMap<>();
        HttpUtil.sendGetRequest(getActivity(), api.updateEveryDayTask(taskId), new HttpUtil.HttpCallback() {

            @Override
            public void onSuccess(String jsonData) {

                Log.e("完成任务",jsonData);
            }

            @Override
            public void onFailure(Exception e) {
                Log.e("完成任务", "Error123: " + e.getMessage(), e);
            }
        },map);
    }

    /**
     * Reports the missing app to the custom-data endpoint as type 2, with a "date" field that
     * holds the JSON string {"text":"没有微信"}. Both callbacks are empty, so the result of the report
     * is ignored.
     */
    private void postNoWx(){
        if(getActivity()!=null){

            Map<String, Object> postData = new HashMap<>();
            JSONObject data = new JSONObject();
            try {
                data.put("text", "没有微信");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postData.put("type", 2);
            postData.put("date", data.toString());
            HttpUtil.sendPostRequestFlexible(getActivity(), api.getSaveCustomdata, new HttpUtil.HttpCallback() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onFailure(Exception e) {
                }
            },null,postData);
        }

    }

    /**
     * 创建微信支付订单
     * @param id 商品ID或订单ID
     * @param referrer 推荐人或渠道信息
     * @param expand 扩展字段
     */
    private void createWxPayOrder(String id, String referrer, String expand) {
        // canCreatePayOrder is cleared and the loading dialog shown before anything can throw.
        // Every exit path (success, failure, or the catch below) hides the loading dialog and sets
        // the flag again.
        try {
            canCreatePayOrder = false;

            LoadingHelper.showLoading(getContext(),"请稍等...",true);
            // An id that is not a number, such as "abc", makes parseInt throw. The outer catch
            // then resets the state without sending a request; "42" is sent as the integer 42.
            Map<String, Object> postData = new HashMap<>();
            // 将String类型的id转换为int型
            postData.put("id", Integer.parseInt(id));
            postData.put("expand", expand);
            postData.put("referrer", referrer);

            HttpUtil.sendGetRequestFlexible(getContext(), api.createAppTestOrderWx, new HttpUtil.HttpCallback() {

                @Override
                public void onSuccess(String response) {

                    // wxCreateOrderPay posts its work to the main thread, so the loading dialog is
                    // hidden and wxOrder is set before the pay request is built. wxOrder is later
                    // sent with the payment result.
                    CreateVxOrderModel vxOrderModel = new Gson().fromJson(response, CreateVxOrderModel.class);
                    wxCreateOrderPay(vxOrderModel);
                    LoadingHelper.hideLoading();
                    canCreatePayOrder = true;
                    if (vxOrderModel.getData() != null) {
                        wxOrder = vxOrderModel.getData().getTestOrderId();
                    }
                    Log.e("ContentValues", "创建订单" + response);

                }

                @Override
                public void onFailure(Exception e) {
                    LoadingHelper.hideLoading();
                    canCreatePayOrder = true;
                    Log.e("ContentValues", "创建订单" + e.getMessage(), e);
                }
            }, postData);
        }catch (Exception e){
            // Handles exceptions thrown before the request is queued, such as the parseInt
            // failure, so the flag is not left false and the dialog does not stay open.
            LoadingHelper.hideLoading();
            canCreatePayOrder = true;
        }
    }

    /**
     * Builds the PayReq from the order response in the same way invokeWxPay builds it from page
     * JSON, with the same wxApi re-check and install report after sending.
     */
    private void wxCreateOrderPay(CreateVxOrderModel model){
        runOnMainThread(()->{
            try {
                if(MainActivity.wxApi==null){
                    Log.d("微信支付","数据为null");
                    EventBus.post(new Event.ReInitWx());
                }
                PayReq request = new PayReq();
                // If the response has no data or no payment block, the getters throw a
                // NullPointerException. The catch below logs it, and no request is sent.
                request.appId = model.getData().getWxPay().getAppid();
                //商家主体号
                request.partnerId = model.getData().getWxPay().getPartnerId();
                //预支付交易会话ID
                request.prepayId = model.getData().getWxPay().getPrepayId();
                request.packageValue = model.getData().getWxPay().getPackageVal();
                request.nonceStr = model.getData().getWxPay().getNonceStr();
                request.timeStamp = model.getData().getWxPay().getTimestamp();
                request.sign = model.getData().getWxPay().getSign();
                if(MainActivity.wxApi==null){
                    Log.d("微信支付","数据还是为null");
                    return;
                }else{
                    Log.d("微信支付","数据不为null");
                }
                MainActivity.wxApi.sendReq(request);
                int installState = isWeChatInstalled();
                if(installState==-1){
                    postNoWx();
                    Log.d("包123","没有安装微信2");
                }

            } catch (Exception e) {
                Log.e("WebViewFragment2", "解析支付参数失败: " + e.getMessage());
            }
        });
    }

    /**
     * Returns 1 when the package is found, -1 when getPackageInfo throws (the package is not
     * installed), and 0 when there is no context. Callers act only on -1.
     */
    private int isWeChatInstalled() {
        try {
            if(getContext()==null){
                return 0;
            }
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            Log.d("包123",packageInfo.packageName);
            //如果代码能执行到这里，说明已安装
            return 1;
        } catch (Exception e) {
            //如果抛出异常，说明未安装
            Log.d("包123","没有安装微信");
            return -1;
        }
    }

    /**
     * 创建支付宝订单
     * @param id 商品ID或订单ID
     * @param referrer 推荐人或渠道信息
     * @param expand 扩展字段
     */
    private void createZhiFuBaoPayOrder(String id, String referrer, String expand) {
        // Follows the same order, flag and loading-dialog rules as createWxPayOrder, but uses the
        // Alipay order endpoint.
        try {
            canCreatePayOrder = false;
            LoadingHelper.showLoading(getContext(),"请稍等...",true);
            Map<String, Object> postData = new HashMap<>();
            // 将String类型的id转换为int型
            postData.put("id", Integer.parseInt(id));
            postData.put("expand", expand);
            postData.put("referrer", referrer);

            HttpUtil.sendGetRequestFlexible(getContext(), api.createAppTestOrderAli, new HttpUtil.HttpCallback() {

                @Override
                public void onSuccess(String response) {

                    CreateZhiFuBaoOrderModel zhiFuBaoOrderModel = new Gson().fromJson(response,CreateZhiFuBaoOrderModel.class);
                    // Payment starts only when the response has data; otherwise the flag and
                    // dialog are reset without paying.
                    if (zhiFuBaoOrderModel.getData() != null) {
                        zhiFuBaoCreateOrderPay(zhiFuBaoOrderModel);
                    }
                    Log.e("ContentValues", "创建支付宝订单" + response);
                    LoadingHelper.hideLoading();
                    canCreatePayOrder = true;
                    if (zhiFuBaoOrderModel.getData() != null) {
                        zfbOrder = zhiFuBaoOrderModel.getData().getTestOrderId();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    Log.e("ContentValues", "创建订单" + e.getMessage(), e);
                    LoadingHelper.hideLoading();
                    canCreatePayOrder = true;
                }
            }, postData);
        }catch (Exception e){
            LoadingHelper.hideLoading();
            canCreatePayOrder = true;
        }

    }

    /**
     * payV2 blocks, so it runs on its own thread, and onAlipayCreateOrder moves the result back to
     * the main thread.
     */
    private void zhiFuBaoCreateOrderPay(CreateZhiFuBaoOrderModel model){
        try {
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(getActivity());
                // The order string passed to Alipay is the body field of the aliPay block in the
                // server response.
                Map<String, String> result = alipay.payV2(model.getData().getAliPay().getBody(), true);
                onAlipayCreateOrder(result);
            };
            //启动线程
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }catch (Exception ignored){}
    }


    /**
     * 处理支付宝支付结果的方法。
     * @param result 包含支付结果的Map对象
     */
    private void onAlipayCreateOrder(Map<String, String> result) {
        // Uses the same status mapping as onAlipay ("9000" to 0, "6001" to -2, anything else to
        // -1), but adds zfbOrder and calls onAppCreatePayCallback, so the page can match the
        // result to the order it requested.
        runOnMainThread(()->{
            String resultStatus = result.get("resultStatus");
            String resultJson = result.get("result");
            String memo = result.get("memo");

            // 创建JSONObject并设置结果代码
            JSONObject json = new JSONObject();
            try {
                json.put("type", Global.aliPayType);
                // zfbOrder is read when the result is delivered, so it holds the id stored by the
                // most recent successful Alipay order response.
                json.put("testOrderId", zfbOrder);

                if ("9000".equals(resultStatus)) {
                    json.put("code", 0);
                    json.put("msg", "支付成功");
                } else if ("6001".equals(resultStatus)) {
                    json.put("code", -2);
                    json.put("msg", "用户取消支付");
                } else {
                    json.put("code", -1);
                    json.put("msg", "支付异常");
                }

                String resultJsonString = json.toString();
                // 调用JavaScript方法
                if (myWebView != null) {
                    myWebView.evaluateJavascript(
                            "javascript:onAppCreatePayCallback(" + resultJsonString + ");",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d("JS Result", "Result from JS: " + value);
                                }
                            }
                    );
                }
            } catch (JSONException e) {
            }

        });

    }
    /**
     * 微信支付事件接收方法。
     * @param code 支付结果代码
     * <strong>注意：拼装到一个新的json里面</strong>
     * 0：支付成功
     * -2：用户取消支付
     * -4：用户拒绝了授权请求
     * -5：支付不支持
     * 其他：支付异常
     */
    public void onWxPayCreateOrderEvent(int code) {
        // Same code-to-message mapping as onWxPayEvent, plus testOrderId from wxOrder, sent to
        // onAppCreatePayCallback. For example, code 0 with wxOrder 17 sends {"type": wxPayType,
        // "testOrderId": 17, "code": 0, "msg": "支付成功"}.
        runOnMainThread(()->{
            // 创建JSONObject并设置结果代码
            JSONObject json = new JSONObject();
            try {
                json.put("type", Global.wxPayType);
                // wxOrder is 0 if no WeChat order has been created, as when the payment started
                // from invokeWxPay, which VxAliPay also routes here.
                json.put("testOrderId", wxOrder);
                //0：支付成功 -2：用户取消支付 -4：用户拒绝了授权请求 -5：支付不支持 其他：支付异常
                if (code == 0) {
                    json.put("code", 0);
                    json.put("msg", "支付成功");
                } else if (code == -2) {
                    json.put("code", -2);
                    json.put("msg", "用户取消支付");
                } else if (code == -4) {
                    json.put("code", -4);
                    json.put("msg", "用户拒绝了授权请求");
                } else if (code == -5) {
                    json.put("code", -5);
                    json.put("msg", "支付不支持");
                } else {
                    json.put("code", code);
                    json.put("msg", "支付异常");
                }

                String result = json.toString();

                // 调用JavaScript方法
                if (myWebView != null) {
                    myWebView.evaluateJavascript(
                            "javascript:onAppCreatePayCallback(" + result + ");",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d("JS Result", "Result from JS: " + value);
                                }
                            }
                    );
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        });

    }

}
