/*
 * Completes phone login. On success the returned UserBean is converted through JSON into the app's
 * UserInfo, stored in MyApplication, and the activity finishes with result code 200. On failure it
 * logs the message and finishes without setting a result.
 */
package app.account.flow

import android.util.Log
import app.music.core.util.ToastUtils
import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.activity.LoginByPhoneActivity
import com.alvavel.daquan.bean.UserInfo
import com.svkj.lib_trackz.bean.UserBean
import sdk.core.net.callback.ApiCallback

class LoginByPhoneCallback(private val activity: LoginByPhoneActivity) : ApiCallback<Any?> {
    override fun onSuccess(result: Any?) {
        val userBean = result as UserBean
        Log.d(activity.tag, "onSuccess: "+userBean)
        val userInfo = ToastUtils.fromJson(ToastUtils.toJson(userBean), UserInfo::class.java)
        MyApplication.setUserInfo(userInfo)
        activity.setResult(200)
        activity.finish()
    }

    override fun onFailure(msg: String) {
        Log.d(activity.tag, "onFailure: "+msg)
        activity.finish()
    }
}
