package com.selberen.library_business.provider

import android.app.Application
import android.content.Context

/**
 * Lets a host Application start a module that has its own Application class.
 */
interface IApplicationInitProvider {
    fun initApplication(application: Application)

    fun init(context: Context)
}
