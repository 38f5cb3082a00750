/*
 * Receives WeChat payment callbacks through MyApplication.wxApi. It posts the raw error code of
 * each pay response on the default EventBus as EB_PayResult, then closes.
 */
package com.alvavel.daquan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.bean.EB_PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls back here after a payment; its error code (0 = paid) goes to the VIP pages as
 * EB_PayResult.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        MyApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded. Failed and cancelled payments are posted too, so
        // subscribers receive every outcome code.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EB_PayResult(resp.errCode));
        }
        // Finishes after every response, forwarded or not, so the activity never stays open after
        // the callback.
        finish();
    }
}
