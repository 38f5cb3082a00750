/*
 * Asks the server to send a verification code to the typed phone number; the reply goes to
 * LoginByPhoneCodeCallback.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginByPhoneActivity;

import app.music.core.util.ToastUtils;
import app.trackz.sdk.ResponseCallback;
import app.trackz.sdk.TrackZManager;

public final class SendCodeClickListener implements View.OnClickListener {
    public final LoginByPhoneActivity activity;

    public SendCodeClickListener(LoginByPhoneActivity loginByPhoneActivity) {
        this.activity = loginByPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        CharSequence text = activity.binding.phoneValue.getText();
        // Only an empty field is rejected; any other text, even spaces, is sent as it is.
        if (text.length() == 0) {
            ToastUtils.show(activity, "请先输入手机号");
        } else {
            // The countdown starts before the request is made and does not wait for the reply.
            activity.countDownTimer.start();
            TrackZManager manager = TrackZManager.Holder.INSTANCE;
            String phone = activity.binding.phoneValue.getText().toString();
            LoginByPhoneCodeCallback listener = new LoginByPhoneCodeCallback(activity);
            manager.api.sendVerificationCode(phone).enqueue(new ResponseCallback<>(manager, listener));
        }
    }
}
