/*
 * Lists which permission groups the app is about to ask for and waits for the user to confirm. The
 * permission strings travel in the fragment arguments. onViewCreated shows one row for each group
 * found in that list, and the confirm button calls the listener before dismissing.
 */
package com.alvavel.daquan.dialog

import android.Manifest
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.alvavel.daquan.R

class PermissionRequestDialog() : DialogFragment() {

    // Kept in the arguments, so a dialog that is restored shows the same rows.
    constructor(permissionList: List<String>) : this() {
        arguments = Bundle().apply { putStringArrayList("permissionList", ArrayList(permissionList)) }
    }

    /**
     * Read from the arguments on every access. Without arguments, requireArguments throws. A
     * missing key gives an empty list, which hides every row.
     */
    private val permissionList: List<String>
        get() = requireArguments().getStringArrayList("permissionList").orEmpty()

    lateinit var rootView: View

    interface ConfirmListener {
        fun onConfirm()
    }

    var listener: ConfirmListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_permission_request, container,false)
            .also {
                rootView = it
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneView    = rootView.findViewById<View>(R.id.permission_phone)
        phoneView.isVisible = permissionList.contains(Manifest.permission.CALL_PHONE)
        val settingView  = rootView.findViewById<View>(R.id.permission_setting)
        // This row is keyed by a Settings action string, not a manifest permission, so callers
        // must put that action in the list for it to show.
        settingView.isVisible = permissionList.contains(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        val storageView  = rootView.findViewById<View>(R.id.permission_storage)
        // Either storage permission shows the single storage row; a list holding only
        // WRITE_EXTERNAL_STORAGE still shows it.
        storageView.isVisible = permissionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val locationView = rootView.findViewById<View>(R.id.permission_location)
        // Location works the same way: coarse or fine alone is enough to show the row.
        locationView.isVisible = permissionList.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || permissionList.contains(Manifest.permission.ACCESS_FINE_LOCATION)
        val confirmView  = rootView.findViewById<TextView>(R.id.confirm_bn)
        confirmView.setOnClickListener {
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }
}
