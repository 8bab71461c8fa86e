package com.selberen.library_business.proxy.userinfo

import android.content.Context
import android.content.SharedPreferences
import com.selberen.library_common.LibraryCommon

/**
 * Keeps the login in the SharedPreferences of LibraryCommon's context, so it lasts across
 * restarts. LibraryCommon.init must have run first.
 */
class UserInfoManager {
    companion object {
        private const val SP_NAME = "library_business_user_info"
        private const val KEY_LOGIN_TOKEN = "login_token"
        private const val KEY_IS_ACCOUNT_LOGIN = "is_account_login"

        private fun getSp(): SharedPreferences {
            return LibraryCommon.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        }

        /**
         * 保存登录信息
         * @param token 登录token; null is stored as ""
         * @param isAccountLogin false for a device login
         */
        @JvmStatic
        fun saveLogin(token: String?, isAccountLogin: Boolean) {
            getSp().edit()
                .putString(KEY_LOGIN_TOKEN, token ?: "")
                .putBoolean(KEY_IS_ACCOUNT_LOGIN, isAccountLogin)
                .apply()
        }

        /**
         * 获取登录token, "" when none is stored
         */
        @JvmStatic
        fun getLoginToken(): String {
            return getSp().getString(KEY_LOGIN_TOKEN, "") ?: ""
        }
    }
}
