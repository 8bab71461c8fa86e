/*
 * Receives the WeChat Open SDK's callback for a payment or other command result, reports it, and
 * closes itself. Both onCreate and onNewIntent pass the launching intent to the API object held in
 * a static field of MainActivity, which calls back onReq or onResp on this activity. onResp builds
 * an analytics map with the stored user id and the error code, posts the code on the app event
 * bus, records an analytics event chosen by the code, logs the response type, then finishes.
 */
package com.zs.test.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.selberen.library_business.helper.UMengHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zs.test.MainActivity;
import com.zs.test.common.EventKey;
import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.util.SharedPreferencesUtils;

import java.util.HashMap;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on MainActivity having assigned wxApi before this activity is started.
        MainActivity.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest delivery when this activity instance
        // is reused.
        setIntent(intent);
        MainActivity.wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    public void onReq(BaseReq req){

    }

    @Override
    public void onResp(BaseResp resp) {
        HashMap<String,Object> hashMap = new HashMap<>();
        // A user id of 0 is recorded when none has been stored.
        hashMap.put("user_id",SharedPreferencesUtils.getInstance(this).getInt("user_id",0));
        // Every branch does the same steps and differs only in the analytics key and log text; for
        // example, errCode -2 (user cancel) posts -2 and records pay_err_user_cancel.
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_OK : {
                hashMap.put("code",resp.errCode);
                eventPay(BaseResp.ErrCode.ERR_OK);
                UMengHelper.onUMEvent(this, EventKey.pay_err_user_success,hashMap);
                Log.d("微信支付", "onResperrcode_success");
                break;
            }
            case BaseResp.ErrCode.ERR_AUTH_DENIED : {
                hashMap.put("code",resp.errCode);
                eventPay(BaseResp.ErrCode.ERR_AUTH_DENIED);
                UMengHelper.onUMEvent(this, EventKey.pay_err_auth_denied,hashMap);
                Log.d("微信支付", "onResperrcode_deny");
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL : {
                hashMap.put("code",resp.errCode);
                eventPay(BaseResp.ErrCode.ERR_USER_CANCEL);
                UMengHelper.onUMEvent(this, EventKey.pay_err_user_cancel,hashMap);
                Log.d("微信支付", "onResperrcode_cancel");
                break;
            }
            case BaseResp.ErrCode.ERR_UNSUPPORT : {
                hashMap.put("code",resp.errCode);
                eventPay(BaseResp.ErrCode.ERR_UNSUPPORT);
                UMengHelper.onUMEvent(this, EventKey.pay_err_unsupport,hashMap);
                Log.d("微信支付", "onResperrcode_unsupported");
                break;
            }
            // Any other code, such as ERR_COMM, is posted as it is and recorded under the
            // unknown-code key.
            default:{
                hashMap.put("code",resp.errCode);
                eventPay(resp.errCode);
                UMengHelper.onUMEvent(this, EventKey.pay_err_code_unknown,hashMap);
                Log.d("微信支付", "onResperrcode_unknown");
                break;
            }
        }
        // These type checks only log; they do not change what was already posted or recorded.
        if(resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE) {
            Log.d("微信支付","onRespCOMMAND_SUBSCRIBE_MESSAGE");
        }
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            Log.d("微信支付","onRespCOMMAND_LAUNCH_WX_MINIPROGRAM");
        }
        if(resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW){
            Log.d("微信支付","onRespCOMMAND_OPEN_BUSINESS_VIEW");
        }
        if(resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW){
            Log.d("微信支付","onRespCOMMAND_OPEN_BUSINESS_WEBVIEW");
        }
        if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            Log.d("微信支付","onRespCOMMAND_SENDAUTH");
        }
        // Closes the activity once the result is handled, whatever the code was.
        finish();
    }

    /**
     * Subscribers receive the raw WeChat errCode wrapped in Event.VxAliPay.
     */
    private void eventPay(int code) {
        EventBus.post(new Event.VxAliPay(code));
    }
}
