/*
 * Shows the profile page: name, avatar, login hint and VIP icon are taken from
 * MyApplication.userInfo, and each button hands its clicks to a listener object that receives this
 * fragment. updateView redraws those widgets on resume, when the fragment is shown or hidden, and
 * whenever an EB_UpdateUserInfo event is posted on EventBus. The fragment registers with EventBus
 * for each created view and unregisters when that view is destroyed, so events are received while
 * binding refers to a live view.
 */
package com.alvavel.daquan.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.listeners.ContactUsClickListener
import app.ui.listeners.MyCollectClickListener
import app.ui.listeners.MyTeenagerClickListener
import app.ui.listeners.MyWebViewClickListener
import app.ui.listeners.SecretSettingClickListener
import app.ui.listeners.SettingClickListener
import app.ui.listeners.SuggestionClickListener
import app.ui.listeners.SwitchToggleClickListener
import app.ui.listeners.VersionCheckClickListener
import app.ui.listeners.VipClickListener
import app.ui.listeners.WebViewClickListener
import app.userstore.LocalDataStore
import app.music.core.util.ToastUtils
import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.R
import com.alvavel.daquan.bean.EB_UpdateUserInfo
import com.alvavel.daquan.databinding.FragmentMyBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFragment : Fragment() {
    lateinit var binding: FragmentMyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMyBinding.inflate(layoutInflater).apply {
        binding = this
        // Registered here and unregistered in onDestroyView, so each view lifetime has one
        // registration.
        EventBus.getDefault().register(this@MyFragment)
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the registration in onCreateView. Without it, the next register call for a
        // new view would throw, because EventBus rejects a subscriber that is already registered.
        EventBus.getDefault().unregister(this)
    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so updateView may touch views even
     * when the event is posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EB_UpdateUserInfo) {
        updateView()
    }

    /**
     * Showing or hiding a fragment does not call onResume, so this keeps the page current when it
     * is switched back into view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateView()
    }

    override fun onResume() {
        super.onResume()
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingButton.setOnClickListener(SettingClickListener(this))
        binding.vipButton.setOnClickListener(VipClickListener(this))

        // 我的收藏
        binding.collectButton.setOnClickListener(MyCollectClickListener(this))

        // 青少年
        binding.teenagerButton.setOnClickListener(MyTeenagerClickListener(this))

        // 投诉建议
        binding.suggestionButton.setOnClickListener(SuggestionClickListener(this))

        // 联系我们
        binding.contactUsButton.setOnClickListener(ContactUsClickListener(this))

        // 版本检测
        binding.versionButton.setOnClickListener(VersionCheckClickListener(this))

        // 推送开关
        binding.pushSwitch.isSelected = LocalDataStore.isPushEnabled(context)
        // The switch's selected state is read from LocalDataStore only once, when the view is
        // created; later taps go to SwitchToggleClickListener.
        binding.pushSwitch.setOnClickListener(SwitchToggleClickListener(this))

        binding.secretButton.setOnClickListener(SecretSettingClickListener(this))

        //加载网页
        binding.webButton.setOnClickListener(WebViewClickListener(this))
        binding.webViewButton.setOnClickListener(MyWebViewClickListener(this))
    }

    fun updateView() {
        // There are four display cases: WeChat login, phone login, visitor flag set, and no
        // userInfo at all. The last two both show 游客 but with different avatars, gk_icon and
        // temp_icon.
        if (MyApplication.userInfo != null) {
            Log.d("zyz", "flushView: " + MyApplication.userInfo!!)
            if (!MyApplication.userInfo!!.isVisitor) {
                if (MyApplication.userInfo!!.isWxLogin) {
                    // 微信登录
                    binding.nameText.text = MyApplication.userInfo!!.nikeName
                    binding.loginHint.isSelected = true
                    // The hint is marked selected even though it is hidden, so its selected state
                    // separates logged-in users from visitors.
                    binding.loginHint.visibility = View.GONE
                    // 是否为会员
                    if ("1" == MyApplication.userInfo!!.memberStatus) {
                        binding.vipIcon.visibility = View.VISIBLE
                    } else {
                        binding.vipIcon.visibility = View.GONE
                    }
                    // Only WeChat logins load the avatar from iconPath; phone logins get the fixed
                    // temp_icon.
                    ToastUtils.loadImage(context, MyApplication.userInfo!!.iconPath, binding.avatarImage)
                } else {
                    // 手机号登录
                    binding.nameText.text = MyApplication.userInfo!!.phoneNo
                    binding.loginHint.isSelected = true
                    binding.loginHint.visibility = View.GONE
                    // 是否为会员
                    if ("1" == MyApplication.userInfo!!.memberStatus) {
                        binding.vipIcon.visibility = View.VISIBLE
                    } else {
                        binding.vipIcon.visibility = View.GONE
                    }
                    binding.avatarImage.setImageResource(R.drawable.temp_icon)
                }
            } else {
                // 游客
                binding.loginHint.visibility = View.VISIBLE
                binding.avatarImage.setImageResource(R.drawable.gk_icon)
                binding.nameText.text = "游客"
                binding.loginHint.isSelected = false
                // This is the only place app config affects the page: a config value of 1 blanks
                // the hint text, and any other value shows 待登录.
                if (LocalDataStore.getAppConfig(activity).value == 1) {
                    binding.loginHint.text = ""
                } else {
                    binding.loginHint.text = "待登录"
                }
                binding.vipIcon.visibility = View.GONE
            }
        } else {
            // 游客
            binding.loginHint.visibility = View.VISIBLE
            binding.avatarImage.setImageResource(R.drawable.temp_icon)
            binding.nameText.text = "游客"
            binding.loginHint.text = "待登录"
            binding.vipIcon.visibility = View.GONE
        }
    }

}
