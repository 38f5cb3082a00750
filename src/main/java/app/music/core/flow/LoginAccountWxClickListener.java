/*
 * Checks the agreement tick first and shows a toast while it is missing; otherwise builds a WeChat
 * SendAuth request and hands it to the app-wide wxApi.
 */
package app.music.core.flow;

import android.view.View;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.LoginAccountActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.music.core.util.ToastUtils;

/**
 * Asks WeChat for a login grant; the code comes back as EB_WxLoginCode.
 */
public final class LoginAccountWxClickListener implements View.OnClickListener {
    public final LoginAccountActivity activity;

    public LoginAccountWxClickListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.binding.agreementCheck.isSelected()) {
            ToastUtils.show(activity, "请先勾选同意《用户协议》和《隐私政策》");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // state is the tap's time in milliseconds, and WeChat returns it unchanged in its
            // response to this request.
            req.state = "" + System.currentTimeMillis();
            MyApplication.wxApi.sendReq(req);
        }
    }
}
