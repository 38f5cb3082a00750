/*
 * Starts WeChat authorization from the phone-login screen when the agreement is ticked; otherwise
 * it shows a toast asking the user to agree.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.LoginByPhoneActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.music.core.util.ToastUtils;

public final class WxLoginClickListener implements View.OnClickListener {
    public final LoginByPhoneActivity activity;

    public WxLoginClickListener(LoginByPhoneActivity loginByPhoneActivity) {
        this.activity = loginByPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.agreementChecked) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is the current time in milliseconds as a string, e.g. 1000 becomes "1000";
            // WeChat returns it with the auth reply.
            req.state = "" + System.currentTimeMillis();
            MyApplication.wxApi.sendReq(req);
        } else {
            ToastUtils.show(activity, "请先勾选同意《用户协议》和《隐私政策》");
        }
    }
}
