/*
 * Offers one-tap phone login, WeChat login, or a switch to phone + SMS login. The WeChat button
 * sends a SendAuth request, and the code comes back as an EB_WxLoginCode event, which goes to
 * loginByWx. A one-tap token goes to LoginByWxPhoneRunnable. finishLogin is the shared last step
 * that fetches the user's info. The EventBus registration made in onCreate must be undone in
 * onDestroy.
 */
package com.alvavel.daquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.EB_WxLoginCode;
import com.alvavel.daquan.net.ServerApi;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.flow.LoginByWxCallback;
import app.account.flow.LoginByWxPhoneRunnable;
import app.account.flow.LoginByWxUserInfoCallback;
import app.music.core.util.ToastUtils;

/**
 * The login screen: one-tap phone login when the device offers it, WeChat login, or phone + SMS
 * code login.
 */
public class LoginByWxActivity extends AppCompatActivity {
    public UMVerifyHelper authHelper;

    /** The session is saved: fetch the user, store it and close (LoginByWxUserInfoCallback). */
    public static void finishLogin(LoginByWxActivity activity) {
        ServerApi.getUserInfo(MyApplication.getUserId(), new LoginByWxUserInfoCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_wx);
        // Registered before any WeChat request can be sent, so the returning code event is not
        // missed.
        EventBus.getDefault().register(this);
        findViewById(R.id.wx_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wxApi is a shared static that may still be null; either case stops with a toast.
                if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
                    ToastUtils.show(LoginByWxActivity.this, "未安装微信");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state is the current time in milliseconds as text, so each request carries a
                // new value.
                req.state = "" + System.currentTimeMillis();
                MyApplication.wxApi.sendReq(req);
            }
        });
        findViewById(R.id.phone_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginByWxActivity.this, LoginByPhoneActivity.class));
                // The phone login screen replaces this one instead of stacking on it.
                finish();
            }
        });
        // One-tap: a token is the phone login code; without one the page stays as it is.
        authHelper = UMVerifyHelper.getInstance(this, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                try {
                    // optString gives an empty string when the key is missing, so the check below
                    // skips the login.
                    String token = new JSONObject(ret).optString("token");
                    if (!token.isEmpty()) {
                        new LoginByWxPhoneRunnable(LoginByWxActivity.this, token).run();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
            }
        });
        // Nothing happens with a token until the SDK answers through the listener above.
        authHelper.checkEnvAvailable(UMVerifyHelper.SERVICE_TYPE_LOGIN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_WxLoginCode loginCode) {
        // ThreadMode.MAIN delivers this on the main thread, whichever thread posted the event.
        ServerApi.loginByWx(0, loginCode.code, new LoginByWxCallback(this));
    }
}
