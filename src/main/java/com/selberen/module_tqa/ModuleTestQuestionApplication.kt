/*
 * Application class. onCreate stores the context, then starts LibraryCommon, ARouter, the
 * device-info interceptor and WxHelper, in that order. When another application hosts it through
 * IApplicationInitProvider, initApplication or init is called instead, and both only set the
 * shared mContext.
 */
package com.selberen.module_tqa

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.selberen.library_business.api.MyInterceptor
import com.selberen.library_business.helper.WxHelper
import com.selberen.library_business.provider.IApplicationInitProvider
import com.selberen.library_common.LibraryCommon

class ModuleTestQuestionApplication : Application(),IApplicationInitProvider{

    companion object{
        /**
         * This is lateinit, so reading it before init or onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context

        @JvmStatic
        fun init(application: Application){
            ModuleTestQuestionApplication.mContext = application
        }
    }

    override fun onCreate() {
        super.onCreate()
        Companion.init(this)
        LibraryCommon.init(this)
        //阿里路由
        ARouter.init(this)
        //App开机启动后是否允许获取设备信息
        MyInterceptor.getInstance().setAccessDeviceEnabled(true)
        //微信
        val wxAppId = resources.getString(com.selberen.library_business.R.string.wx_appid)
        WxHelper.initWxApi(this,wxAppId)
    }

    override fun initApplication(application: Application) {
        Companion.init(application)
    }

    override fun init(context: Context) {
        mContext = context
    }
}
