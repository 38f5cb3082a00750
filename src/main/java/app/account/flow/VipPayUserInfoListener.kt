/*
 * Finishes VIP payment by refreshing user info: success stores the returned UserInfo in
 * MyApplication, and both success and error set result 201 before finishWithResult, so the caller
 * cannot tell them apart by result code.
 */
package app.account.flow

import android.util.Log
import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.activity.VipPayActivity
import com.alvavel.daquan.bean.UserInfo
import com.alvavel.daquan.net.interceptors.OnResponseListener

class VipPayUserInfoListener(private val activity: VipPayActivity) : OnResponseListener {
    override fun onSuccess(data: Any) {
        val userInfo = data as UserInfo
        Log.d("lzy", "onSuccess: $userInfo")
        MyApplication.setUserInfo(userInfo)
        activity.setResult(201)
        activity.finishWithResult()
    }

    override fun onError(code: String, message: String, data: String) {
        activity.setResult(201)
        activity.finishWithResult()
    }
}
