/*
 * Static helpers that ask PackageManager about the running app: its package name, version code,
 * version name and label, plus a channel string from manifest meta-data. They also check whether
 * some other package is installed. Each call queries PackageManager afresh and keeps no state.
 * getUmengChannelName uses getPackageName for its lookup. The failures it catches, and those
 * getAppName catches, give an empty string rather than an exception.
 */
package com.selberen.library_common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager

/**
 * @Description : apk包名版本名相关工具类
 */
class PackageUtil {

    companion object {
        /**
         * 获取包名
         */
        @JvmStatic
        fun getPackageName(context: Context): String {
            // Looks up package info for context.packageName and returns its packageName field, so
            // a lookup failure is thrown to the caller.
            return context.packageManager.getPackageInfo(context.packageName, 0).packageName
        }

        /**
         * 获取apk版本号
         * @param context 上下文
         * @return versionCode apk版本号
         */
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getPackageVersionCode(context: Context): Int {
            // versionCode is the Int field of PackageInfo. NameNotFoundException is declared for
            // Java callers.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }

        /**
         * 获取apk版本名
         * @param context 上下文
         * @return versionName apk版本名
         */
        @JvmStatic
        fun getPackageVersionName(context: Context): String {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }

        /**
         * 获取友盟渠道名称
         * @Param context  上下文
         */
        @JvmStatic
        fun getUmengChannelName(context: Context): String {
            try {
                val info = context.packageManager.getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA)
                // A missing meta-data bundle and a missing key both give an empty string, never
                // null.
                return if (info.metaData != null) {
                    val channel = info.metaData.getString("UMENG_CHANNEL")
                    channel ?: ""
                } else {
                    ""
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }


        /**
         * 获取应用名称
         * @param context  上下文
         */
        @JvmStatic
        fun getAppName(context: Context): String {
            try {
                val info = context.applicationInfo
                val pm = context.packageManager
                return pm.getApplicationLabel(info).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }

        /**
         * 检查是否安装了应用
         */
        @JvmStatic
        fun checkAppHasInstalled(context: Context, packageName: String): Boolean {
            val pm = context.packageManager
            // Flags 0 asks for the bare package list. The scan is linear and compares names
            // exactly, so the casing must match.
            @SuppressLint("WrongConstant") val appInfoList = pm.getInstalledPackages(0)
            for (info in appInfoList) {
                if (info.packageName == packageName) return true
            }
            return false
        }
    }
}
