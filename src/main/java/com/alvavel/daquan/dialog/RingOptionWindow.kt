/*
 * Bottom popup for picking a play mode out of three, each shown by an icon, plus an
 * add-to-ring-list entry. The first and third options step the selection back or forward around a
 * ring of three. The middle option reports the choice through selectCallback and dismisses.
 * setSelectedIndex updates the icon on each step, and the starting selection comes from
 * PlayerService.loopType.
 */
package com.alvavel.daquan.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.alvavel.daquan.R
import com.alvavel.daquan.databinding.WindowRingOptionBinding
import com.alvavel.daquan.service.PlayerService
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class RingOptionWindow(private val context: Context) : BasePopupWindow(context) {

    private val binding by lazy {
        WindowRingOptionBinding.inflate(LayoutInflater.from(context))
    }

    private val indexes = listOf(0, 1, 2)
    private val iconResIds = listOf(
        R.drawable.ic_single,
        R.drawable.ic_queue,
        R.drawable.ic_loop,
    )

    var addToRingListCallback: (() -> Unit)? = null
    var selectCallback: ((Int) -> Unit)? = null

    /**
     * Never reduced when stored, only taken modulo 3 when read. Backward steps add size - 1
     * instead of subtracting, so the value never goes negative.
     */
    private var selectedIndex = 0

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setPopupGravity(Gravity.BOTTOM)
        binding.also {
            setContentView(it.root)
        }
        binding.apply {
            firstOption.setOnClickListener {
                // Adding 2 is one step back modulo 3: from 0 it becomes 2, which shows ic_loop.
                setSelectedIndex(selectedIndex + indexes.size - 1)
            }
            thirdOption.setOnClickListener {
                setSelectedIndex(selectedIndex + 1)
            }
            // Maps loopType to its position in indexes, which equals the value itself for 0, 1 and
            // 2.
            setSelectedIndex(indexes.indexOf(PlayerService.loopType))
            // Looked up by id rather than through the binding; the popup stays open after this
            // tap.
            root.findViewById<View>(R.id.add_ring_list).setOnClickListener {
                addToRingListCallback?.invoke()
            }
            secondOption.setOnClickListener {
                // For example, two forward taps from 1 leave selectedIndex at 3, and 3 % 3 = 0 is
                // reported.
                selectCallback?.invoke(indexes[selectedIndex % indexes.size])
                dismiss()
            }
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        binding.optionIcon.setImageResource(iconResIds[selectedIndex % indexes.size])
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
