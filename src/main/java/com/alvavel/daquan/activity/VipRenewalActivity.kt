/*
 * Shows the VIP renewal page from ActivityBecomeVipByServiceBinding, drawn edge to edge under a
 * transparent status bar. Its buttons are wired to listener classes that each receive this
 * activity. On creation it loads member details through VipMemberDetailListener and hides the
 * Alipay option when no installed app handles an alipays URI. It stays registered with EventBus
 * until onDestroy. Payment outcomes come in through payHandler messages or EB_PayResult events:
 * success posts EB_UpdateUserInfo and refetches user info with VipRenewalUserInfoListener, while
 * failure exits through finishWithResult.
 */
package com.alvavel.daquan.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity

import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.R
import com.alvavel.daquan.bean.EB_PayResult
import com.alvavel.daquan.bean.EB_UpdateUserInfo
import com.alvavel.daquan.bean.PayResult
import com.alvavel.daquan.databinding.ActivityBecomeVipByServiceBinding
import com.alvavel.daquan.net.ServerApi
import com.svkj.lib_trackz.bean.MemberBean

import app.account.flow.VipAgreementClickListener
import app.account.flow.VipCloseClickListener
import app.music.core.flow.VipMemberDetailListener
import app.music.core.flow.VipRenewClickListener
import app.music.core.flow.VipRenewalUserInfoListener
import app.account.flow.VipWebClickListener
import app.music.core.util.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

class VipRenewalActivity : AppCompatActivity() {
    val memberList: MutableList<MemberBean> = mutableListOf()

    var member: MemberBean? = null

    //是否是引导页过来
    var guide: Boolean = false

    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBecomeVipByServiceBinding

    //判断手机是否安装支付包
    fun hasAlipay(): Boolean {
        // Asks the package manager whether any activity resolves a VIEW intent for this alipays
        // URI; a null ResolveInfo means none does, so the result is false.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
        val resolveInfo = intent.resolveActivity(packageManager)
        return resolveInfo != null
    }

    @SuppressLint("HandlerLeak")
    @JvmField val payHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultInfo: String = payResult.result
                val resultStatus: String = payResult.resultStatus
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(EB_UpdateUserInfo(true))
                    ToastUtils.showToast(this@VipRenewalActivity, "支付成功！")
                    ServerApi.getUserInfo(
                        MyApplication.getUserId(),
                        VipRenewalUserInfoListener(this@VipRenewalActivity)
                    )
                } else {
                    ToastUtils.showToast(this@VipRenewalActivity, "支付失败")
                    finishWithResult()
                }
            }
        }
    }


    /**
     * If the page came from the guide it closes with no result; otherwise the caller receives
     * 2002.
     */
    fun finishWithResult() {
        if (guide) {
            finish()
        } else {
            setResult(2002)
            finish()
        }
    }

    /**
     * Finishes without setting any result, so even outside the guide flow the caller gets the
     * default canceled result rather than 2002.
     */
    fun closePage() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(
            "VipRenewalActivity",
            "onActivityResult: ${requestCode} == ${resultCode} "
        )
    }

    /**
     * Routing back through finishWithResult gives back presses the same result as a failed
     * payment.
     */
    override fun onBackPressed() {
        finishWithResult()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //透明状态栏，内容延伸到状态栏下
        val decorView = window.decorView
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar while
        // keeping insets steady as bars show or hide; the next line then makes the bar itself
        // transparent.
        val option =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT

        val actionBar = supportActionBar

        // supportActionBar is null when the theme has no action bar, so hiding is skipped in that
        // case.
        if (actionBar != null) {
            actionBar.hide()
        }

        // The binding must be inflated and set as content before any binding field below is used.
        binding = ActivityBecomeVipByServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //订阅
        EventBus.getDefault().register(this)
        guide = intent.getBooleanExtra("isGuide", false)

        // Assigning flags replaces the paint's existing flags with the strike-through flag alone.
        binding.sourPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        // The alipay row and its radio button are hidden together, so no Alipay choice is offered
        // when hasAlipay finds no handler.
        if (!hasAlipay()) {
            binding.alipay.visibility = View.GONE
            binding.alipayRb.visibility = View.GONE
        }

        ServerApi.getMemberDetail(VipMemberDetailListener(this@VipRenewalActivity))
        binding.closeBtn.setOnClickListener(VipCloseClickListener(this@VipRenewalActivity))
        binding.userProtocol.setOnClickListener(VipAgreementClickListener(this@VipRenewalActivity))
        binding.alipayRb.setOnClickListener(VipWebClickListener(this@VipRenewalActivity))

        // share_enter plays once on signVipIv at startup; taps on it go to VipRenewClickListener.
        binding.signVipIv.startAnimation(AnimationUtils.loadAnimation(this,R.anim.share_enter))
        binding.signVipIv.setOnClickListener(VipRenewClickListener(this@VipRenewalActivity))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Main-thread delivery is needed for toasts and finish. Code 0 means success, and on success
     * user info is refetched for every user, not only visitors; any other code fails and exits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(payResult: EB_PayResult) {
        Log.d("payDebug", "onEventMainThread: ${payResult.code}")

        if (payResult.code == 0) {
            EventBus.getDefault().post(EB_UpdateUserInfo(true))
            ToastUtils.showToast(this, "支付成功！")
            ServerApi.getUserInfo(
                MyApplication.getUserId(),
                VipRenewalUserInfoListener(this@VipRenewalActivity)
            )
        } else {
            ToastUtils.showToast(this, "支付失败")
            finishWithResult()
        }
    }
}
