/*
 * Receives WeChat's callback intents and hands them to the shared MyApplication.wxApi, which
 * parses them into calls on this handler. A successful login response has its auth code posted on
 * the default EventBus, and the activity then closes.
 */
package com.alvavel.daquan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.bean.EB_WxLoginCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls back here after a login grant; the code goes to the login screens as EB_WxLoginCode.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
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
        // Cancelled or denied logins and responses of other types post nothing. The activity still
        // finishes either way.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EB_WxLoginCode(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
