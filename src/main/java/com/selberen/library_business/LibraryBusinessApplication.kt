/*
 * Keeps the business library's process-wide context and an app-started flag in static companion
 * state. init stores the Application, then sets up the common library and then ARouter. The flag
 * is independent of init: only setIsInitApp sets it, and nothing here clears it.
 */
package com.selberen.library_business

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_common.LibraryCommon

class LibraryBusinessApplication {
    companion object {
        private var mIsInitApp: Boolean = false
        private lateinit var mContext: Context

        @JvmStatic
        fun getContext(): Context {
            // mContext is lateinit, so calling this before init throws
            // UninitializedPropertyAccessException.
            return mContext
        }

        @JvmStatic
        fun init(application: Application) {
            this.mContext = application
            //初始化公共库
            LibraryCommon.init(application)
            //初始化Android通用路由器 ARouter
            ARouter.init(application)
        }

        @JvmStatic
        fun isInitApp(): Boolean {
            return mIsInitApp
        }

        @JvmStatic
        fun setIsInitApp() {
            mIsInitApp = true
        }
    }
}
