/*
 * Builds a login screen from the activity_login_account data-binding layout and wires its
 * controls. Each control gets its own listener object that holds this activity. The activity hides
 * the action bar and lets content draw under a transparent status bar. It stays registered on the
 * default EventBus from onCreate until onDestroy, and an EB_WxLoginCode event starts
 * ServerApi.loginByWx, whose response goes to LoginAccountResponseListener.
 */
package com.alvavel.daquan.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.music.core.flow.LoginAccountAccountTextWatcher
import app.music.core.flow.LoginAccountAgreementClickListener
import app.music.core.flow.LoginAccountBackClickListener
import app.account.flow.LoginAccountClearAccountListener
import app.account.flow.LoginAccountClearPasswordListener
import app.music.core.flow.LoginAccountForgetClickListener
import app.music.core.flow.LoginAccountPasswordTextWatcher
import app.music.core.flow.LoginAccountRegisterClickListener
import app.account.flow.LoginAccountResponseListener
import app.account.flow.LoginAccountSubmitListener
import app.music.core.flow.LoginAccountWxClickListener
import com.alvavel.daquan.R
import com.alvavel.daquan.bean.EB_WxLoginCode
import com.alvavel.daquan.databinding.ActivityLoginAccountBinding
import com.alvavel.daquan.net.ServerApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginAccountActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException. It is public, so objects holding the activity can
     * reach the views.
     */
    lateinit var binding: ActivityLoginAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Layout-fullscreen plus layout-stable lets the content draw behind the status bar. The
        // transparent colour set next lets the layout show through the bar.
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        getWindow().setStatusBarColor(Color.TRANSPARENT)
        // The safe call skips this when the theme supplies no action bar and getSupportActionBar
        // returns null.
        getSupportActionBar()?.hide()
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_login_account)
        // Paired with the unregister in onDestroy. Without that unregister, the default bus would
        // keep the destroyed activity and keep calling its subscriber.
        EventBus.getDefault().register(this)
        binding.backButton.setOnClickListener(LoginAccountBackClickListener(this))
        (binding.llHead.findViewById<View>(R.id.tv_title) as TextView).text = "登录"
        binding.accountInput.addTextChangedListener(LoginAccountAccountTextWatcher(this))
        binding.passwordInput.addTextChangedListener(LoginAccountPasswordTextWatcher(this))
        binding.accountClear.setOnClickListener(LoginAccountClearAccountListener(this))
        binding.passwordClear.setOnClickListener(LoginAccountClearPasswordListener(this))
        binding.wxLogin.setOnClickListener(LoginAccountWxClickListener(this))
        binding.registerButton.setOnClickListener(LoginAccountRegisterClickListener(this))
        binding.forgetButton.setOnClickListener(LoginAccountForgetClickListener(this))
        binding.loginButton.setOnClickListener(LoginAccountSubmitListener(this))
        binding.agreementText.setOnClickListener(LoginAccountAgreementClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery runs this on the UI thread whatever thread posted the event, so the login call
     * below always starts from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(loginCode: EB_WxLoginCode) {
        println("得到微信授权code" + loginCode.code)
        // The event's code is passed on unchanged, and the reply goes to a new
        // LoginAccountResponseListener bound to this activity.
        ServerApi.loginByWx(0, loginCode.code, LoginAccountResponseListener(this))
    }
}
