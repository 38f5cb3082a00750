/*
 * Handles a login response: on success it requests user info for the user id stored in
 * MyApplication and hands the result to LoginAccountUserInfoCallback; on error it only shows the
 * server message as a toast.
 */
package app.account.flow

import app.music.core.util.ToastUtils
import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.activity.LoginAccountActivity
import com.alvavel.daquan.net.ServerApi
import com.alvavel.daquan.net.interceptors.OnResponseListener

class LoginAccountResponseListener(private val activity: LoginAccountActivity) : OnResponseListener {
    override fun onSuccess(data: Any) {
        ServerApi.getUserInfo(MyApplication.getUserId(), LoginAccountUserInfoCallback(activity))
    }

    override fun onError(code: String, message: String, data: String) {
        ToastUtils.showToast(activity, message)
    }
}
