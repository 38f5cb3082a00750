package app.account.flow

import android.util.Log
import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.activity.LoginAccountActivity
import com.alvavel.daquan.net.ServerApi
import sdk.core.net.callback.ApiCallback

/**
 * Login success only starts a user-info fetch for the stored user id; LoginAccountUserInfoCallback
 * handles the result.
 */
class LoginAccountCallback(private val activity: LoginAccountActivity) : ApiCallback<Any?> {
    override fun onSuccess(result: Any?) {
        ServerApi.getUserInfo(MyApplication.getUserId(), LoginAccountUserInfoCallback(activity))
    }

    override fun onFailure(msg: String?) {
        Log.d("lzy", "onError: ")
        activity.binding.tvError.text = msg
    }
}
