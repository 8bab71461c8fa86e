/*
 * Runs SDK setup at process start and keeps a static Context for code that has none. onCreate
 * stores itself, pre-initializes Umeng with Global.umKey and the channel name from PackageUtil,
 * then initializes the two business libraries in that order.
 */
package com.zs.test;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.selberen.library_business.LibraryBusinessApplication;
import com.selberen.library_common.LibraryCommon;
import com.umeng.commonsdk.UMConfigure;
import com.zs.test.common.Global;
import com.selberen.library_common.util.PackageUtil;

public class MyApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;

        //预初始化友盟
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(this, Global.umKey, PackageUtil.getUmengChannelName(this));

        Log.d("myapplication", "开广告");
        LibraryBusinessApplication.init(this);
        LibraryCommon.init(this);
    }

    public static Context getContext() {
        // Returns null if called before onCreate has run.
        return mContext;
    }
}
