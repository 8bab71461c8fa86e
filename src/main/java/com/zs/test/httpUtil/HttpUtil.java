/*
 * Sends HTTP GET and POST requests to the base address in api.requestUrl through one shared
 * OkHttpClient, and reports results through HttpCallback. Every sender reads the stored token and
 * the privacy-dialog flag from SharedPreferencesUtils, adds fixed app headers, appends query
 * parameters with one of two URL builders, and enqueues the call. Each response first passes
 * TokenInterceptor, which on either of two listed body codes logs in again, saves the new token
 * under the same preference key and retries once. The sender then counts a reply as success only
 * when the HTTP status is 2xx and the body's code is 200.
 */
package com.zs.test.httpUtil;

import android.content.Context;
import android.util.Log;

import com.zs.test.MyApplication;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.util.DeviceUtil;
import com.zs.test.util.LogUtil;
import com.selberen.library_common.util.PackageUtil;
import com.zs.test.util.SharedPreferencesUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * Built once in the static block and shared by all four senders, so every request uses the
     * same interceptor chain. The logging interceptor is added first, so it wraps TokenInterceptor
     * and logs the response that TokenInterceptor finally returns.
     */
    private static final OkHttpClient client;

    static {
        // 创建日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // At BODY level this receives request and response lines, headers and full bodies.
                // Because of redactHeader, the token header's value is masked in these lines.
                Log.d("HttpRequest", message); // 使用 Log.d 记录日志
            }
        });
        // 设置日志级别
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 日志中隐藏token请求头
        loggingInterceptor.redactHeader("token");

        // 初始化 OkHttpClient
        client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor) // 先加日志，再加token拦截器
                .addInterceptor(new TokenInterceptor()) // 拦截token失效的响应
                .build();
    }

    /**
     * Both methods are called from the OkHttp worker thread that runs the enqueued call, not the
     * thread that sent the request, so UI work must be moved to the main thread by the
     * implementer.
     */
    public interface HttpCallback {
        /**
         * 请求成功
         * @param result 服务器返回的原始 JSON 数据
         */
        void onSuccess(String result);

        /**
         * 请求失败
         * @param e 异常信息
         */
        void onFailure(Exception e);
    }

    /**
     * 发送 GET 请求，并通过回调返回结果或异常。
     * @param url      请求路径
     * @param callback 回调接口
     */
    public static void sendGetRequest(Context context, String url, final HttpCallback callback, Map<String, String> params) {
        // This URL is replaced further down by the one that carries the query parameters, so it
        // only holds until then.
        Request.Builder requestBuilder = new Request.Builder()
                .url(api.requestUrl + url)
                .get(); // 默认是GET请求

        // 从SharedPreferences获取token
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);
        // The token is read again on every call, so a token saved by TokenInterceptor after a
        // re-login is used by the next request without any other step.
        String token = sharedPreferencesUtils.getString("device_token", ""); // 获取存储的token，默认为空字符串
        String tag = "token问题"; // 定义日志的tag
        // Only "***" or nothing is logged, which shows whether a token exists without exposing it.
        Log.d(tag, "url:" + (url) + "此时token" + (token.isEmpty() ? "" : "***")); // 打印日志，不输出token明文
        
        // These five headers are sent by all four senders, whatever the privacy flag or token
        // state.
        requestBuilder.addHeader("channel", PackageUtil.getUmengChannelName(context));
        requestBuilder.addHeader("packagename",DeviceUtil.getPackageName(context));
        requestBuilder.addHeader("device-platform", DeviceUtil.getDevicePlatform());
        // 添加新的请求头
        requestBuilder.addHeader("host-version", DeviceUtil.getAppVersion(context)); // 当前应用版本号
        requestBuilder.addHeader("host-app-name", DeviceUtil.getHostAppName(context)); // 当前应用名称
        // URL不是登录接口时，添加token到请求头
        if (!url.equals(api.deviceLogin)) {
            // Only an exact string match with api.deviceLogin skips the header. Any other path
            // gets a token header, even an empty one when no token is stored yet.
            requestBuilder.addHeader("token", token); // 添加token到请求头
        }
        
        // 检查是否已经展示过隐私弹窗
        boolean isPrivacyShown = sharedPreferencesUtils.getBoolean("privacy_dialog_shown", false);
        // Until the flag is stored as true, the four device headers are left out of the request
        // entirely.
        if(isPrivacyShown){
            // 添加新的请求头
            requestBuilder.addHeader("device-system", DeviceUtil.getOSVersion()); // 设备系统
            requestBuilder.addHeader("device-brand", DeviceUtil.getPhoneBrand()); // 设备品牌
            requestBuilder.addHeader("device-model", DeviceUtil.getPhoneModel()); // 设备型号
            requestBuilder.addHeader("device-id", DeviceUtil.getDeviceUniqueId(context)); // 设备唯一标识
            Log.d("请求头获取设备信息", "请求头获取设备信息");
        }
        
        // 构建带参数的 URL
        if (params == null) {
            // Replacing null with an empty map lets the URL builder iterate without a null check.
            // With no entries, it returns the base URL unchanged.
            params = new HashMap<>(); // 如果传入的 params 为空，则创建一个空的 HashMap
        }
        // Example: path "/api/getEverydayTask" with {"page":"1"} becomes requestUrl +
        // "/api/getEverydayTask?page=1".
        String finalUrl = buildUrlWithParams(api.requestUrl + url, params);
        requestBuilder.url(finalUrl);

        Request request = requestBuilder.build();

        // 打印请求的 URL 和请求头（不含token）
        Log.d("HttpRequest", "Request URL: " + finalUrl);
        // The headers are copied without the token for this log line only; the request that is
        // sent still carries the token.
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        // enqueue returns at once. By the time these callbacks run, any re-login and retry inside
        // TokenInterceptor has already happened, so only the final response arrives here.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached for connection and I/O errors, including ones thrown inside
                // TokenInterceptor while it logs in again or retries.
                Log.e("HttpRequest", "Request failed: " + e.getMessage()); // 使用 Log.e 记录错误日志
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so the body can't be
                // read a second time.
                String result = response.body().string();
                // 使用LogUtil打印响应信息
                LogUtil.printLog("HTTP Status Code: " + response.code());
                LogUtil.printLog(result);
                
                // With a null callback the response is still read and logged, then discarded.
                if (callback != null) {
                    try {
                        // 检查HTTP状态码和业务状态码
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing or non-numeric code gives -1, which always fails the check
                        // below.
                        int businessCode = jsonObject.optInt("code", -1);

                        
                        // HTTP请求成功且业务码为200才视为成功
                        if (response.isSuccessful() && businessCode == 200) {
                            // Example: HTTP 200 with code 200 gives success. HTTP 200 with code
                            // 500 gives failure. HTTP 500 with code 200 also gives failure, with
                            // the message taken from the body.
                            callback.onSuccess(result);
                        } else {
                            // 业务失败，尝试从JSON中获取错误信息
                            String errorMsg = jsonObject.optString("msg", "Unknown error");
                            // The caller gets only an IOException carrying the body's msg, or
                            // "Unknown error" when msg is missing; the HTTP status and code aren't
                            // passed on.
                            callback.onFailure(new IOException("Business error: " + errorMsg));
                        }
                    } catch (JSONException e) {
                        // JSON解析异常，视为失败
                        e.printStackTrace();
                        // A body that isn't a JSON object ends here, and the whole body text goes
                        // into the exception message.
                        callback.onFailure(new IOException("Invalid JSON response: " + result, e));
                    }
                }
            }
        });
    }

    /**
     * 发送 POST 请求，并通过回调返回结果或异常。
     * @param url      请求路径
     * @param callback 回调接口
     */
    public static void sendPostRequest(Context context, String url, final HttpCallback callback, Map<String, String> params, Map<String, String> jsonParams) {
        // Every body value is a String, so numbers come out quoted, for example {"id":"5"}. Use
        // sendPostRequestFlexible to send typed values.
        RequestBody requestBody = buildJsonRequestBody(jsonParams); // 构建 JSON body
        Request.Builder requestBuilder = new Request.Builder()
                .url(api.requestUrl + url)
                .post(requestBody); // 使用 POST 方法，并传递 JSON body

        // 从SharedPreferences获取token
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);
        // Unlike sendGetRequest, no path is compared against deviceLogin here; the header is
        // simply left out whenever no token is stored.
        String token = sharedPreferencesUtils.getString("device_token", ""); // 获取存储的token，默认为空字符串

        // 固定添加header字段的逻辑
        requestBuilder.addHeader("channel", PackageUtil.getUmengChannelName(context));
        requestBuilder.addHeader("packagename", DeviceUtil.getPackageName(context));
        requestBuilder.addHeader("device-platform", DeviceUtil.getDevicePlatform());
        // 添加新的请求头
        requestBuilder.addHeader("host-version", DeviceUtil.getAppVersion(context)); // 当前应用版本号
        requestBuilder.addHeader("host-app-name", DeviceUtil.getHostAppName(context)); // 当前应用名称

        // 如果token存在，添加到请求头
        if (!token.isEmpty()) {
            requestBuilder.addHeader("token", token); // 添加token到请求头
        }
        // 检查是否已经展示过隐私弹窗
        boolean isPrivacyShown = sharedPreferencesUtils.getBoolean("privacy_dialog_shown", false);
        // Same privacy rule as in sendGetRequest: the device headers are sent only once the flag
        // is true.
        if(isPrivacyShown){
            // 添加新的请求头
            requestBuilder.addHeader("device-system", DeviceUtil.getOSVersion()); // 设备系统
            requestBuilder.addHeader("device-brand", DeviceUtil.getPhoneBrand()); // 设备品牌
            requestBuilder.addHeader("device-model", DeviceUtil.getPhoneModel()); // 设备型号
            requestBuilder.addHeader("device-id", DeviceUtil.getDeviceUniqueId(context)); // 设备唯一标识
            Log.d("请求头获取设备信息", "请求头获取设备信息");
        }

        // 构建带参数的 URL
        if (params == null) {
            params = new HashMap<>(); // 如果传入的 params 为空，则创建一个空的 HashMap
        }
        // The query string is built the same way as for GET, so a POST can carry both query
        // parameters and a JSON body.
        String finalUrl = buildUrlWithParams(api.requestUrl + url, params);
        requestBuilder.url(finalUrl);

        Request request = requestBuilder.build();

        // 打印请求的 URL 和请求头（不含token）
        Log.d("HttpRequest", "Request URL: " + finalUrl);
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        // The callback logic matches sendGetRequest: failures are passed on unchanged, and a
        // response counts as success only for HTTP 2xx with body code 200.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpRequest", "Request failed: " + e.getMessage()); // 使用 Log.e 记录错误日志
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                LogUtil.printLog("HTTP Status Code: " + response.code());

                // 使用LogUtil打印响应信息
                LogUtil.printLog(result);
                // 检查HTTP状态码和业务状态码

                if (callback != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing code becomes -1, which fails the success check below.
                        int businessCode = jsonObject.optInt("code", -1);

                        // HTTP请求成功且业务码为200才视为成功
                        if (response.isSuccessful() && businessCode == 200) {
                            callback.onSuccess(result);
                        } else {
                            // 业务失败，尝试从JSON中获取错误信息
                            String errorMsg = jsonObject.optString("msg", "Unknown error");
                            callback.onFailure(new IOException("Business error: " + errorMsg));
                        }
                    } catch (JSONException e) {

                        // JSON解析异常，视为失败
                        callback.onFailure(new IOException("Invalid JSON response: " + result, e));
                    }
                }
            }
        });
    }

    /**
     * 构建带参数的 URL。
     * @param baseUrl 基础 URL
     * @param params 参数
     * @return 构建后的 URL
     */
    private static String buildUrlWithParams(String baseUrl, Map<String, String> params) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        // '?' starts a new query and '&' extends one already in the base URL. Either way the
        // separator is removed again when no entries follow.
        if (baseUrl.indexOf('?') == -1) {
            urlBuilder.append("?");
        } else {
            urlBuilder.append("&");
        }

        // Each pair is followed by '&', and the last character is removed after the loop. Example:
        // {"a":"1"} gives base?a=1, while an empty map removes the added '?' and returns the base
        // unchanged. A null value is appended as the text "null", and order follows the map's
        // iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue())
                    .append("&");
        }

        // 移除最后一个多余的字符
        urlBuilder.deleteCharAt(urlBuilder.length() - 1);

        // The result is the raw concatenation, used as-is for Request.Builder.url.
        return urlBuilder.toString();
    }

    /**
     * 构建 JSON 请求体。
     * @param params 参数
     * @return JSON RequestBody
     */
    private static RequestBody buildJsonRequestBody(Map<String, String> params) {
        // 创建一个 MediaType 对象，表示请求体的内容类型为 JSON
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");

        // 使用传入的 Map 创建 JSON 对象
        JSONObject jsonObject = new JSONObject(params);

        // 返回 RequestBody，将 JSON 字符串作为请求体
        return RequestBody.create(JSON, jsonObject.toString());
    }


    /**
     * 发送 POST 请求，支持String、Integer、Double、Boolean、Array、List、空值等多种类型。
     * @param url          请求路径
     * @param callback     回调接口
     * @param params       参数（通过 URL 传递）
     * @param jsonParams   JSON 请求体（参数类型可以是 String, Integer, Double, Boolean, Array, List 或者 null）
     */
    public static void sendPostRequestFlexible(Context context, String url, final HttpCallback callback, Map<String, String> params, Map<String, Object> jsonParams) {
        // The body keeps each value's JSON type, so {"id":5,"ok":true} is sent with a number and a
        // boolean, unlike sendPostRequest.
        RequestBody requestBody = buildJsonRequestBodyFlexible(jsonParams); // 构建 JSON body
        Request.Builder requestBuilder = new Request.Builder()
                .url(api.requestUrl + url)
                .post(requestBody); // 使用 POST 方法，并传递 JSON body

        // 从SharedPreferences获取token
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);
        // As in sendPostRequest, the token header is added below only when this string is
        // non-empty.
        String token = sharedPreferencesUtils.getString("device_token", ""); // 获取存储的token，默认为空字符串

        // 固定添加header字段的逻辑
        requestBuilder.addHeader("channel", PackageUtil.getUmengChannelName(context));
        requestBuilder.addHeader("packagename", DeviceUtil.getPackageName(context));
        requestBuilder.addHeader("device-platform", DeviceUtil.getDevicePlatform());
        // 添加新的请求头
        requestBuilder.addHeader("host-version", DeviceUtil.getAppVersion(context)); // 当前应用版本号
        requestBuilder.addHeader("host-app-name", DeviceUtil.getHostAppName(context)); // 当前应用名称

        // 如果token存在，添加到请求头
        if (!token.isEmpty()) {
            requestBuilder.addHeader("token", token); // 添加token到请求头
        }
        // 检查是否已经展示过隐私弹窗
        boolean isPrivacyShown = sharedPreferencesUtils.getBoolean("privacy_dialog_shown", false);
        // The device headers are added only after the privacy flag is set, as in the other
        // senders.
        if(isPrivacyShown){
            // 添加新的请求头
            requestBuilder.addHeader("device-system", DeviceUtil.getOSVersion()); // 设备系统
            requestBuilder.addHeader("device-brand", DeviceUtil.getPhoneBrand()); // 设备品牌
            requestBuilder.addHeader("device-model", DeviceUtil.getPhoneModel()); // 设备型号
            requestBuilder.addHeader("device-id", DeviceUtil.getDeviceUniqueId(context)); // 设备唯一标识
            Log.d("请求头获取设备信息", "请求头获取设备信息");
        }

        // 构建带参数的 URL
        if (params == null) {
            params = new HashMap<>(); // 如果传入的 params 为空，则创建一个空的 HashMap
        }
        // Query values still go through the String-only builder, so only jsonParams accepts typed
        // values.
        String finalUrl = buildUrlWithParams(api.requestUrl + url, params);
        requestBuilder.url(finalUrl);

        Request request = requestBuilder.build();

        // 打印请求的 URL 和请求头（不含token）
        Log.d("HttpRequest", "Request URL: " + finalUrl);
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        // Response handling is the same as in the other senders: HTTP 2xx plus body code 200 gives
        // success, and everything else goes to onFailure.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpRequest", "Request failed: " + e.getMessage()); // 使用 Log.e 记录错误日志
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtil.printLog("HTTP Status Code: " + response.code());
                LogUtil.printLog(result);
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int businessCode = jsonObject.optInt("code", -1);
                        // Both conditions must hold. A 2xx reply whose body code isn't 200 is
                        // reported as a business error.
                        if (response.isSuccessful() && businessCode == 200) {
                            callback.onSuccess(result);
                        } else {
                            String errorMsg = jsonObject.optString("msg", "Unknown error");
                            callback.onFailure(new IOException("Business error: " + errorMsg));
                        }
                    } catch (JSONException e) {
                        callback.onFailure(new IOException("Invalid JSON response: " + result, e));
                    }
                }
            }
        });
    }


    /**
     * 构建JSON请求体，支持String、Integer、Double、Boolean、Array、List、空值等多种类型。
     * @param params 参数（Map<String, Object>），支持多种类型
     * @return JSON RequestBody
     */
    private static RequestBody buildJsonRequestBodyFlexible(Map<String, Object> params) {

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The JSONObject constructor converts each map value, so numbers and booleans keep their
        // JSON types in the output.
        JSONObject jsonObject = new JSONObject(params);
        return RequestBody.create(JSON, jsonObject.toString());
    }


    /**
     * Same as sendGetRequest, except that parameter values may be any object and go through
     * buildUrlWithParamsFlexible.
     */
    public static void sendGetRequestFlexible(Context context, String url, final HttpCallback callback, Map<String, Object> params) {
        // Like sendGetRequest, this URL is replaced by the one built with the flexible query
        // builder.
        Request.Builder requestBuilder = new Request.Builder()
                .url(api.requestUrl + url)
                .get(); // 默认是GET请求

        // 从SharedPreferences获取token
        SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance(context);
        // Read from the same key that TokenInterceptor writes after a re-login.
        String token = sharedPreferencesUtils.getString("device_token", ""); // 获取存储的token，默认为空字符串


        requestBuilder.addHeader("channel", PackageUtil.getUmengChannelName(context));
        requestBuilder.addHeader("packagename",DeviceUtil.getPackageName(context));
        requestBuilder.addHeader("device-platform", DeviceUtil.getDevicePlatform());
        // 添加新的请求头
        requestBuilder.addHeader("host-version", DeviceUtil.getAppVersion(context)); // 当前应用版本号
        requestBuilder.addHeader("host-app-name", DeviceUtil.getHostAppName(context)); // 当前应用名称

            // Here the token header is always added, even when empty and even for the deviceLogin
            // path, unlike in the other three senders.
            requestBuilder.addHeader("token", token); // 添加token到请求头

        // 检查是否已经展示过隐私弹窗
        boolean isPrivacyShown = sharedPreferencesUtils.getBoolean("privacy_dialog_shown", false);
        if(isPrivacyShown){
            // 添加新的请求头
            requestBuilder.addHeader("device-system", DeviceUtil.getOSVersion()); // 设备系统
            requestBuilder.addHeader("device-brand", DeviceUtil.getPhoneBrand()); // 设备品牌
            requestBuilder.addHeader("device-model", DeviceUtil.getPhoneModel()); // 设备型号
            requestBuilder.addHeader("device-id", DeviceUtil.getDeviceUniqueId(context)); // 设备唯一标识
            Log.d("请求头获取设备信息", "请求头获取设备信息");
        }

        // 构建带参数的 URL
        if (params == null) {
            params = new HashMap<>(); // 如果传入的 params 为空，则创建一个空的 HashMap
        }
        // Values are turned into text with toString, so an Integer 3 becomes "3" and null becomes
        // an empty value.
        String finalUrl = buildUrlWithParamsFlexible(api.requestUrl + url, params);
        requestBuilder.url(finalUrl);

        Request request = requestBuilder.build();

        // 打印请求的 URL 和请求头（不含token）
        Log.d("HttpRequest", "Request URL: " + finalUrl);
        Log.d("HttpRequest", "Request Headers: " + request.headers().newBuilder().removeAll("token").build().toString());

        // The enqueued callback follows the same success rule as the other senders.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HttpRequest", "Request failed: " + e.getMessage()); // 使用 Log.e 记录错误日志
                if (callback != null) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result = response.body().string();
                LogUtil.printLog("HTTP Status Code: " + response.code());
                LogUtil.printLog(result);
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int businessCode = jsonObject.optInt("code", -1);
                        // HTTP 2xx together with body code 200 is the only success case; a missing
                        // code becomes -1 and fails.
                        if (response.isSuccessful() && businessCode == 200) {
                            callback.onSuccess(result);
                        } else {
                            String errorMsg = jsonObject.optString("msg", "Unknown error");
                            callback.onFailure(new IOException("Business error: " + errorMsg));
                        }
                    } catch (JSONException e) {
                        // JSON解析异常，视为失败
                        callback.onFailure(new IOException("Invalid JSON response: " + result, e));
                    }
                }
            }
        });
    }

    /**
     * Same separator logic as buildUrlWithParams, but it accepts any value type and trims the
     * trailing character only when entries exist.
     */
    private static String buildUrlWithParamsFlexible(String baseUrl, Map<String, Object> params) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        if (baseUrl.indexOf('?') == -1) {
            urlBuilder.append("?");
        } else {
            urlBuilder.append("&");
        }

        // Example: {"a":null,"b":2} gives a= and b=2, joined by '&' in the map's iteration order.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            urlBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue() != null ? entry.getValue().toString() : "")
                    .append("&");
        }

        // 移除最后一个多余的 '&'
        if (params.size() > 0) {
            // With an empty map nothing is trimmed, so the URL ends with the added separator, for
            // example "/api/x" becomes "/api/x?". buildUrlWithParams returns the base unchanged in
            // this case.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        // The string is returned as built, with keys and values inserted as they stand.
        return urlBuilder.toString();
    }


    /**
     * 自定义拦截器：拦截token失效的响应，通知重新登录并重发请求
     */
    private static class TokenInterceptor implements Interceptor {
        /**
         * Runs once per call, between the logging interceptor and the network. It checks the body
         * code and, on either of the two listed codes, logs in again and returns the retried
         * response in place of the first one.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // 执行请求
            Response response = chain.proceed(request);

            // 获取响应体内容
            ResponseBody responseBody = response.body();
            // Reading consumes the body, so every path that returns without retrying must hand
            // back a rebuilt body. Otherwise the sender's own string() call would fail.
            String responseBodyString = responseBody.string(); // 只能读一次，读完后需要重新构造ResponseBody

            try {
                // 解析响应体中的code字段
                JSONObject jsonObject = new JSONObject(responseBodyString);
                int code = jsonObject.optInt("code", -1);

                // 检查code是否为目标值
                if (code == 10000 || code == 10001) {
                    Log.d("HttpRequest", "拦截到token失效，重新登陆");
                    // The event is posted before the login attempt, so subscribers hear of it even
                    // if the login fails.
                    EventBus.post(new Event.UpdateTokenEvent());
                    // 先重新登录，重发的请求带上新token
                    Context context = MyApplication.getContext();
                    // The login call proceeds down the rest of the chain, so it doesn't pass
                    // through this interceptor again and can't loop. It is a GET to deviceLogin
                    // with the device id as a query value and no token header.
                    JSONObject login = new JSONObject(chain.proceed(request.newBuilder().get().removeHeader("token")
                            .url(api.requestUrl + api.deviceLogin + "?deviceId=" + DeviceUtil.getDeviceUniqueId(context))
                            .build()).body().string());
                    // 重新发起请求
                    String token = login.optInt("code") == 200 ? login.optString("data") : "";
                    Request.Builder newRequest = request.newBuilder();
                    // With an empty token the retry keeps the original headers, including the old
                    // token. header() replaces an existing token value rather than adding a second
                    // one.
                    if (!token.isEmpty()) {
                        // Saving under device_token means the senders' next requests pick up the
                        // new value.
                        SharedPreferencesUtils.getInstance(context).putString("device_token", token);
                        newRequest.header("token", token);
                    }
                    // The retried response is returned as it is, with its body unread. If it
                    // carries the same code again, it reaches the sender as a business failure
                    // without a second re-login.
                    return chain.proceed(newRequest.build());
                }
            } catch (JSONException e) {
                // A non-JSON original body, or a non-JSON login reply, ends here. The original
                // response is then returned below with its saved body.
                e.printStackTrace();
            }

            // 未匹配到需要拦截的code，重新构建ResponseBody返回给调用者
            ResponseBody newResponseBody = ResponseBody.create(
                    responseBodyString, responseBody.contentType());
            // The body is rebuilt from the saved text with the same content type, so the caller
            // reads exactly what the server sent.
            return response.newBuilder().body(newResponseBody).build();
        }
    }
}
