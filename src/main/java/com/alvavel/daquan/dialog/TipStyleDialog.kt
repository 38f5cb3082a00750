/*
 * Two-choice tip dialog built with view binding: tapping the title text only dismisses it, while
 * tapping the message text runs confirmCallback and then dismisses.
 */
package com.alvavel.daquan.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.alvavel.daquan.databinding.DialogTipStyleBinding

class TipStyleDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; since it is lateinit, any access before that throws.
     */
    lateinit var binding: DialogTipStyleBinding

    var confirmCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTipStyleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            titleText.setOnClickListener {
                dismiss()
            }
            messageText.setOnClickListener {
                confirmCallback?.invoke()
                dismiss()
            }
        }
    }
}
