package com.alvavel.daquan.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import app.ringlist.RingListCreateCallback
import com.alvavel.daquan.databinding.WindowRingListCreateBinding
import com.alvavel.daquan.net.ServerApi
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

/**
 * Bottom popup with a name input; tapping the shadow area creates the ring list under that name.
 */
class RingListCreateWindow(
    private val context: Context,
    val confirmCallback: (Boolean) -> Unit) : BasePopupWindow(context) {

    private val binding by lazy {
        WindowRingListCreateBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setPopupGravity(Gravity.BOTTOM)
        binding.also {
            setContentView(it.root)
            // Resize mode lets the window shrink, so the bottom-gravity popup stays above the
            // keyboard.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // Pops the keyboard up for the name input when shown
            setAutoShowKeyboard(it.inputText, true)
        }
        binding.apply {
            shadowLayout.setOnClickListener {
                // RingListCreateCallback reports the server's answer to confirmCallback, then dismisses.
                ServerApi.createRingList(inputText.text.toString(), RingListCreateCallback(this@RingListCreateWindow))
            }
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        // Slides down out of the screen
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().to(Direction.BOTTOM).from(Direction.IDLE))
            .toShow()
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides up from the bottom of the screen
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().to(Direction.IDLE).from(Direction.BOTTOM))
            .toShow()
    }
}
