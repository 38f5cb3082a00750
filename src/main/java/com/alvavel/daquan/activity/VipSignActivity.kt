/*
 * Drives VIP signing with no layout. A launch whose intent uses the svkj scheme is handled as the
 * return from a signing: it toasts "签约成功！" and refreshes user info through
 * VipSignUserInfoListener. Any other launch reads the guide flag and starts signing through
 * ServerApi.userSign with this app's package name. A result for request 10001 also refreshes user
 * info. On exit the caller gets result 201 unless the page came from the guide.
 */
package com.alvavel.daquan.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.net.ServerApi

import app.music.core.flow.VipSignListener
import app.music.core.flow.VipSignUserInfoListener
import app.music.core.util.ToastUtils

class VipSignActivity : AppCompatActivity() {
    var guide: Boolean = false

    companion object {

        @JvmStatic
        fun finishActivity(activity: VipSignActivity) {
            if (activity.guide) {
                activity.finish()
            } else {
                activity.setResult(201)
                activity.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 10001 triggers the refresh, and resultCode is not checked, so a canceled
        // result refreshes as well.
        if (requestCode == 10001) {
            ServerApi.getUserInfo(
                MyApplication.getUserId(),
                VipSignUserInfoListener(this@VipSignActivity)
            )
        }
    }

    override fun onBackPressed() {
        if (guide) {
            finish()
        } else {
            setResult(201)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In the svkj branch the guide flag is never read and stays false, so a later exit reports
        // 201.
        if (intent.scheme == "svkj") {
            ToastUtils.showToast(this, "签约成功！")
            ServerApi.getUserInfo(
                MyApplication.getUserId(),
                VipSignUserInfoListener(this@VipSignActivity)
            )
        } else {
            guide = intent.getBooleanExtra("isGuide", false)
            ServerApi.userSign(packageName, VipSignListener(this@VipSignActivity))
        }
    }

}
