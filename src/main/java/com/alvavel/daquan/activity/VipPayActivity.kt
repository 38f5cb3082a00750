/*
 * Runs a VIP purchase screen that has no layout of its own. On creation it registers with
 * EventBus, reads the guide flag, and asks ServerApi for the sign-member packages through
 * VipPayPackagesListener. A payment outcome arrives in one of two ways: as a what == 1 message on
 * payHandler carrying a string map, or as an EB_PayResult event. Either way, success posts
 * EB_UpdateUserInfo, and failure leaves through finishWithResult. The register call in onCreate is
 * balanced by the unregister in onDestroy.
 */
package com.alvavel.daquan.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.bean.EB_PayResult
import com.alvavel.daquan.bean.EB_UpdateUserInfo
import com.alvavel.daquan.bean.PayResult
import com.alvavel.daquan.bean.VipPackageInfo
import com.alvavel.daquan.net.ServerApi

import app.account.flow.VipPayPackagesListener
import app.account.flow.VipPayUserInfoListener
import app.music.core.util.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

class VipPayActivity : AppCompatActivity() {
    val packageList: MutableList<VipPackageInfo> = mutableListOf()

    var selectedPackage: VipPackageInfo? = null

    //是否是引导页过来
    var guide: Boolean = false


    /**
     * Only messages with what == 1 are handled, and their obj must be a Map for the cast to
     * succeed; any other what is ignored. A resultStatus equal to exactly "9000" is success; every
     * other value, null included, takes the failure branch.
     */
    @SuppressLint("HandlerLeak")
    val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultInfo: String = payResult.result
                val resultStatus: String = payResult.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(EB_UpdateUserInfo(true))
                    ToastUtils.showToast(this@VipPayActivity, "支付成功！")
                    // On success the activity stays open: EB_UpdateUserInfo goes out first for
                    // other subscribers, then user info for the current user id is refetched with
                    // VipPayUserInfoListener, which is handed this activity.
                    ServerApi.getUserInfo(
                        MyApplication.getUserId(),
                        VipPayUserInfoListener(this@VipPayActivity)
                    )
                } else {
                    ToastUtils.showToast(this@VipPayActivity, "支付失败")
                    finishWithResult()
                }
            }
        }
    }


    /**
     * When opened from the guide no result is set, so the caller gets the default canceled result;
     * otherwise the caller receives result code 201.
     */
    fun finishWithResult() {
        if (guide) {
            finish()
        } else {
            setResult(201)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            "VipPayActivity",
            "onActivityResult: ${requestCode} == ${resultCode} "
        )
    }

    /**
     * Back goes through finishWithResult, so leaving by back reports the same result as a failed
     * payment.
     */
    override fun onBackPressed() {
        finishWithResult()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //订阅

        EventBus.getDefault().register(this)
        // isGuide defaults to false, so a plain launch takes the setResult(201) path on exit.
        guide = intent.getBooleanExtra("isGuide", false)

        ServerApi.getSignMember(VipPayPackagesListener(this@VipPayActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread because it shows toasts and may finish the activity; code 0 is
     * success and any other code is failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(payResult: EB_PayResult) {
        Log.d("payDebug", "onEventMainThread: ${payResult.code}")

        if (payResult.code == 0) {
            EventBus.getDefault().post(EB_UpdateUserInfo(true))

            ToastUtils.showToast(this, "支付成功！")
            // Unlike the handler path, user info is refetched here only for a visitor account; the
            // !! throws if MyApplication holds no user info.
            if (MyApplication.getUserInfo()!!.isVisitor) {
                ServerApi.getUserInfo(
                    MyApplication.getUserId(),
                    VipPayUserInfoListener(this@VipPayActivity)
                )
            }
        } else {
            ToastUtils.showToast(this, "支付失败")
            finishWithResult()
        }
    }
}
