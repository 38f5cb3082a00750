/*
 * Handles the send-code request for phone login: success needs no action, while failure stops the
 * resend countdown, resets it through updateCountdown(-1) and toasts the error message.
 */
package app.account.flow

import android.util.Log
import app.music.core.util.ToastUtils
import com.alvavel.daquan.activity.LoginByPhoneActivity
import sdk.core.net.callback.ApiCallback

class LoginByPhoneCodeCallback(val activity: LoginByPhoneActivity) : ApiCallback<Any?> {
    override fun onSuccess(result: Any?) {
        // nothing to do once the code has been sent
    }

    override fun onFailure(msg: String) {
        Log.d(activity.tag, "onFailure: "+msg)
        activity.countDownTimer.cancel()
        activity.updateCountdown(-1)
        ToastUtils.showToast(activity, msg)
    }
}
