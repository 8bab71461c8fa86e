/*
 * Implements an OkHttp interceptor, used as a single shared instance, that stamps every outgoing
 * request with app, channel, device and login-token headers. App and device values are looked up
 * lazily on the first intercepted call and cached in fields. A field that comes back empty is
 * looked up again on the next request. Device fields stay empty, and are still sent as empty
 * headers, until setAccessDeviceEnabled(true) has been called before a request.
 */
package com.selberen.library_business.api

import android.os.Build
import com.selberen.library_business.proxy.userinfo.UserInfoManager
import com.selberen.library_common.LibraryCommon
import com.zs.test.util.DeviceUtil.getDeviceUniqueId
import com.selberen.library_common.util.PackageUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The private constructor means the only way to get an instance is getInstance.
 */
class MyInterceptor private constructor() : Interceptor {

    private var versionName = ""
    private var channel = ""
    private var packageName = ""

    private var accessDeviceEnabled: Boolean = false //启用获取设备信息
    private var deviceId = ""
    private var deviceSystem = ""
    private var deviceBrand = ""
    private var deviceModel = ""

    private var huaweiPushToken = ""

    companion object {
        @Volatile
        private var instance: MyInterceptor? = null

        fun getInstance(): MyInterceptor {
            if (instance == null) {
                synchronized(MyInterceptor::class.java) {
                    if (instance == null) {
                        instance = MyInterceptor()
                    }
                }
            }
            return instance!!
        }
    }

    fun setAccessDeviceEnabled(enabled: Boolean) {
        accessDeviceEnabled = enabled
    }

    fun setHuaweiPushToken(token: String) {
        huaweiPushToken = token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Each value is fetched only while its field is empty, so a lookup that returns an empty
        // string is retried on later requests.
        if (versionName.isEmpty()) {
            versionName = PackageUtil.getPackageVersionName(LibraryCommon.context)
        }
        if (channel.isEmpty()) {
            channel = PackageUtil.getUmengChannelName(LibraryCommon.context)
        }
        if (packageName.isEmpty()) {
            packageName = PackageUtil.getPackageName(LibraryCommon.context)
        }
        // Once a device value is cached, calling setAccessDeviceEnabled(false) does not clear it,
        // so it keeps being sent.
        if (deviceId.isEmpty() && accessDeviceEnabled) {
            deviceId = getDeviceUniqueId(LibraryCommon.context)
        }
        if (deviceSystem.isEmpty() && accessDeviceEnabled) {
            deviceSystem = Build.VERSION.RELEASE
        }
        if (deviceBrand.isEmpty() && accessDeviceEnabled) {
            deviceBrand = Build.BRAND
        }
        if (deviceModel.isEmpty() && accessDeviceEnabled) {
            deviceModel = Build.MODEL
        }
        // Every "com." is removed, not just the prefix, then dots become underscores, e.g.
        // "com.selberen.app" gives "selberen_app".
        val packageFlag =
            if (packageName.isNotEmpty()) packageName.replace("com.", "").replace(".", "_") else ""

        val request = chain.request()
        val requestBuild = request.newBuilder()
            .addHeader("content-type", "application/json")
            .addHeader("versionname", versionName)
            .addHeader("channel", channel)
            .addHeader("packagename", packageName)
            .addHeader("device-id", deviceId)
            .addHeader("device-platform", "android")
            .addHeader("device-system", deviceSystem)
            .addHeader("device-brand", deviceBrand)
            .addHeader("device-model", deviceModel)
            .addHeader("host-version", versionName)
            .addHeader("host-app-name", packageFlag)
        // The match is exact and case-sensitive, so channel "Huawei" gets no push-token header.
        if (channel == "huawei" && huaweiPushToken.isNotEmpty()) {// 华为渠道 提交token
            requestBuild.addHeader("huawei-push-token", huaweiPushToken)
        }
        // Any token header set by the caller is removed. If the stored login token is blank, the
        // request then goes out with no token header at all.
        if (request.headers["token"] != null) {
            requestBuild.removeHeader("token")
        }
        if (UserInfoManager.getLoginToken().isNotBlank()) {
            requestBuild.addHeader("token", UserInfoManager.getLoginToken())
        }
        return chain.proceed(requestBuild.build())
    }
}
