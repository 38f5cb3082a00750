/*
 * Runs a phone-number and verification-code login screen. It keeps three pieces of state: the
 * agreement flag, a 60-second resend countdown held in secondsLeft and on the send-code button,
 * and the login button's dimming. Listener objects each receive the activity and call back into
 * updateLoginButtonState, updateCountdown or the public fields. The static finishLogin and the
 * EB_WxLoginCode subscriber both hand results to TrackZManager callbacks. finish() sets result 202
 * when no real user is logged in.
 */
package com.alvavel.daquan.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import app.account.flow.AccountLoginClickListener
import app.account.flow.AgreementToggleClickListener
import app.account.flow.LoginByPhoneCallback
import app.account.flow.LoginByPhoneCodeCallback
import app.account.flow.LoginWebClickListener
import app.account.flow.PhoneAgreementClickListener
import app.music.core.flow.PhoneTextWatcher
import app.account.flow.SendCodeClickListener
import app.account.flow.VerifyCodeClickListener
import app.music.core.flow.VerifyTextWatcher
import app.account.flow.WxLoginClickListener
import app.music.core.util.ToastUtils
import app.trackz.sdk.ResponseCallback
import app.trackz.sdk.TrackZManager
import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.bean.EB_WxLoginCode
import com.alvavel.daquan.databinding.ActivityLoginByPhoneBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginByPhoneActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun finishLogin(activity: LoginByPhoneActivity) {
            val service = TrackZManager.Holder.instance
            val callback = LoginByPhoneCallback(activity)
            service.api.fetch(service.session).enqueue(ResponseCallback(service, callback))
        }
    }

    /**
     * Exposed as a plain field for the listeners. It starts false, so the login button begins
     * dimmed until the agreement is toggled on.
     */
    @JvmField var agreementChecked: Boolean = false
    lateinit var binding: ActivityLoginByPhoneBinding
    val tag: String = "LoginByPhoneActivity"

    // 倒计时管理
    var secondsLeft = -1 // 剩余秒数
    val countdownMillis = 60 * 1000L // 总倒计时时间：60秒
    val tickMillis = 1000L // 间隔：1秒

    // 倒计时实例
    @JvmField val countDownTimer = object : CountDownTimer(countdownMillis, tickMillis) {
        override fun onTick(millisUntilFinished: Long) {
            // 更新剩余秒数并回调
            val seconds = (millisUntilFinished / 1000).toInt()
            updateCountdown(seconds)
            println("Seconds remaining: $seconds")
        }

        override fun onFinish() {
            // 倒计时结束
            updateCountdown(-1)
            println("Countdown finished!")
        }
    }

    fun updateLoginButtonState() {
        // All three must hold. For example, filled phone and code fields with the agreement
        // unchecked still give 0.53. Only the alpha changes; the click listener stays attached
        // either way.
        if (agreementChecked && binding.phoneValue.text.isNotEmpty() && binding.verifyValue.text.isNotEmpty()) {
            binding.loginButton.alpha = 1f
        } else {
            binding.loginButton.alpha = 0.53f
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateCountdown(seconds: Int) {
        secondsLeft = seconds
        binding.sendCode.apply {
            // Any negative value resets the button. 0 still shows "0" and keeps the button
            // disabled until onFinish sends -1.
            if (seconds < 0) {
                text = "获取验证码"
                setTextColor(Color.parseColor("#D50101"))
                isEnabled = true
            } else {
                text = "$seconds"
                setTextColor(Color.parseColor("#BEBEBE"))
                isEnabled = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToastUtils.initActivity(this)
        // The binding is inflated directly rather than through DataBindingUtil, so setContentView
        // must receive binding.root.
        this.binding = ActivityLoginByPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // Syncs the checkbox with agreementChecked, which starts false, before the toggle listener is
        // attached.
        binding.agreementCheck.isSelected = agreementChecked
        binding.agreementCheck.setOnClickListener(AgreementToggleClickListener(this))
        binding.sendCode.setOnClickListener(SendCodeClickListener(this))
        binding.phoneValue.addTextChangedListener(PhoneTextWatcher(this))
        binding.verifyValue.addTextChangedListener(VerifyTextWatcher(this))
        binding.loginButton.setOnClickListener(VerifyCodeClickListener(this))
        binding.wxLogin.setOnClickListener(WxLoginClickListener(this))
        binding.accountLogin.setOnClickListener(AccountLoginClickListener(this))
        binding.agreementText.setOnClickListener(PhoneAgreementClickListener(this))
        binding.webLogin.setOnClickListener(LoginWebClickListener(this))
    }



    override fun finish() {
        // getUserInfo is called twice. The !! relies on the second call returning the same
        // non-null user the first check saw. Result 202 is set only when there is no user or the
        // user is a visitor; otherwise the result is left untouched.
        if (MyApplication.getUserInfo() == null || MyApplication.getUserInfo()!!.isVisitor) {
            setResult(202)
        }
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(loginCode: EB_WxLoginCode) {
        println("得到微信授权code" + loginCode.code)
        // The received code goes to the TrackZManager singleton, and its answer is handled by a
        // LoginByPhoneCodeCallback holding this activity.
        TrackZManager.Holder.instance.request(
            loginCode.code, LoginByPhoneCodeCallback(this)
        )
    }
}
