package com.selberen.library_common

import android.app.Application
import android.content.Context

class LibraryCommon {
    companion object {
        /**
         * lateinit, so reading the context before init throws UninitializedPropertyAccessException.
         */
        private lateinit var mContext: Context

        /**
         * Kotlin callers read this as LibraryCommon.context. Its JVM getter is renamed so that it
         * doesn't clash with getContext() below; both give the same Application.
         */
        @get:JvmName("getCommonContext")
        val context: Context
            get() = mContext

        @JvmStatic
        fun getContext(): Context {
            return mContext
        }

        /**
         * Calling it again just replaces the kept Application.
         */
        @JvmStatic
        fun init(application: Application) {
            mContext = application
        }
    }
}
