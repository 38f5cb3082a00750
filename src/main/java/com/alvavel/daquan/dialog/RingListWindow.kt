/*
 * Bottom popup that lists ring lists through RingListAdapter and passes the tapped item to
 * itemSelectedCallback. Tapping the shadow area dismisses it. Tapping the title hands
 * createCallback a completion function; the owner runs its create step and calls that function
 * with true to close this popup, or false to keep it open.
 */
package com.alvavel.daquan.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import com.alvavel.daquan.adapter.RingListAdapter
import com.alvavel.daquan.bean.RingListDetails
import com.alvavel.daquan.databinding.WindowRingListBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class RingListWindow(private val context: Context) : BasePopupWindow(context) {

    /**
     * Public, so callers can reach the inflated views, including recyclerView and its
     * RingListAdapter.
     */
    val binding by lazy {
        WindowRingListBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The owner receives a (Boolean) -> Unit and must call it when its create step ends.
     */
    var createCallback: (((Boolean) -> Unit) -> Unit)? = null
    var itemSelectedCallback: ((RingListDetails) -> Unit)? = null

    init {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setPopupGravity(Gravity.BOTTOM)
        binding.also {
            setContentView(it.root)
            binding.recyclerView.apply {
                adapter = RingListAdapter(context).apply {
                    // The adapter's listener reads itemSelectedCallback at click time, so setting
                    // the callback after construction still works. Selecting an item does not
                    // dismiss the popup.
                    itemClickListener = {
                        itemSelectedCallback?.invoke(it)
                    }
                }
            }
        }
        binding.apply {
            shadowLayout.setOnClickListener {
                dismiss()
            }
            titleText.setOnClickListener {
                // If createCallback is unset, tapping the title does nothing.
                createCallback?.invoke { created ->
                    if (created) {
                        dismiss()
                    }
                }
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
