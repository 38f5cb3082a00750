/*
 * Shows a centered, untitled dialog with a message, a close icon and an action button.
 * onCreateView styles the window and inflates the layout. onViewCreated then puts the stored
 * message into its text view and wires both buttons. Each button dismisses the dialog, and the
 * action button calls the listener first.
 */
package com.alvavel.daquan.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils
import com.alvavel.daquan.R

class PermissionCheckDialog : DialogFragment() {

    /**
     * Held only in this field and not in the arguments, so setMessage must be called before
     * onViewCreated, and a recreated dialog shows an empty message.
     */
    private var message: String = ""

    interface ActionListener {
        fun onAction()
    }

    var listener: ActionListener? = null

    fun setMessage(message: String) {
        this.message = message
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is styled before inflating, since requestFeature only takes effect before
        // content is added.
        dialog?.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawableResource(R.color.transparent)
            decorView.setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(15f), 0)
            val params = attributes
            params.width  = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            attributes = params

        }
        return inflater.inflate(R.layout.dialog_permission_check, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageView = view.findViewById<TextView>(R.id.message_text)
        val closeView   = view.findViewById<ImageView>(R.id.close_view)
        val actionView  = view.findViewById<TextView>(R.id.action_text)
        closeView.setOnClickListener {
            dismissAllowingStateLoss()
        }
        messageView.text = message
        actionView.setOnClickListener {
            listener?.onAction()
            dismissAllowingStateLoss()
        }
    }
}
