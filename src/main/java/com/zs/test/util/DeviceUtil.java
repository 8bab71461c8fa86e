package com.zs.test.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Device and app facts sent to the backend, as request headers among others.
 */
public class DeviceUtil {

    /**
     * The Android id.
     */
    public static String getDeviceUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * versionName, or "" when it can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDevicePlatform() {
        return "android";
    }

    /**
     * The package name without "com." and with dots made underscores, e.g. com.zs.test gives
     * zs_test; the same value MyInterceptor sends under host-app-name.
     */
    public static String getHostAppName(Context context) {
        return getPackageName(context).replace("com.", "").replace(".", "_");
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
