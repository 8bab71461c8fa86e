/*
 * Checks the active network on each broadcast. When connected, with Global.systemControlModel
 * still null and UpdateConfigDataHelper.canLoad true, it asks UpdateConfigDataHelper to load the
 * privacy agreement; otherwise it only logs.
 */
package com.zs.test.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.zs.test.common.Global;
import com.zs.test.helper.UpdateConfigDataHelper;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without extras is ignored entirely, with no log.
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {

                // Because Global.systemControlModel is read on every broadcast, each connected
                // broadcast requests the load again until that field is set or canLoad turns
                // false.
                if (Global.systemControlModel == null && UpdateConfigDataHelper.canLoad) {
                    UpdateConfigDataHelper.getInstance().loadPrivacyAgreement(false, context);
                    Log.d("网络监听", "网络已连接-请求数据");
                    Log.d("网络监听", "网络已连接-请求数据" + Global.systemControlModel);
                }

                Log.d("网络监听", "网络已连接");
            } else {
                Log.d("网络监听", "网络已断开");
            }
        }
    }
}
