/*
 * Shows five permission rows and runs the permission requests behind them. initData fills the rows
 * and starts a PermissionX request for storage, contacts and call permissions. Each onResume
 * requests overlay and write-settings access again and recomputes the notification-listener row
 * from the system's list of enabled listener packages. When pendingDialogType holds 3 or 4,
 * onResume also asks whether the lock-screen or auto-start setting is now on. Rows 3 and 4 take
 * their starting state from MMKV, and a click hands the row's SettingItem and this fragment to
 * ItemClickListener.
 */
package com.alvavel.daquan.call.fragment

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.core.call.fragment.AutoStartConfirmListener
import app.listeners.core.call.fragment.AutoStartDenyListener
import app.listeners.core.call.fragment.ItemClickListener
import app.listeners.core.call.fragment.LockScreenConfirmListener
import app.listeners.core.call.fragment.LockScreenDenyListener
import app.listeners.core.call.fragment.OverlayCallback
import app.listeners.core.call.fragment.OverlayRationaleListener
import app.listeners.core.call.fragment.StorageDeniedListener
import app.listeners.core.call.fragment.StorageGrantedListener
import app.listeners.core.call.fragment.StorageRationaleListener
import app.listeners.core.call.fragment.WriteSettingsCallback
import app.listeners.core.call.fragment.WriteSettingsRationaleListener
import com.alvavel.daquan.R
import com.alvavel.daquan.call.middle.BaseFragment
import com.permissionx.guolindev.PermissionX
import com.tencent.mmkv.MMKV

class PermissionFragment : BaseFragment() {
    var recyclerView: RecyclerView? = null
    /**
     * Rows in display order; onResume reads items[2] as the notification row, so the order that
     * initData adds them in must stay fixed.
     */
    val items = ArrayList<SettingItem>()
    var adapter: MyAdapter? = null
    /**
     * onResume reads this value and then resets it to 0, so a value set once produces at most one
     * confirmation dialog.
     */
    var pendingDialogType = 0 // 0: none, 3: Lock Screen, 4: Auto Start

    companion object {
        fun requestWriteSettings(fragment: PermissionFragment, skipRationale: Boolean = false) {
            // requireActivity throws if the given fragment is not attached to an activity.
            val activity = fragment.requireActivity()
            val request = PermissionX.init(activity).permissions(Manifest.permission.WRITE_SETTINGS)
            // A rationale listener is attached only when skipRationale is false; onResume passes
            // true for overlay.
            if (!skipRationale) {
                request.explainReasonBeforeRequest = true
                request.explainReasonCallback = WriteSettingsRationaleListener()
            }
            request.request(WriteSettingsCallback(fragment))
        }
    }

    override fun initData() {
        // Rows 0 to 2 always start as not enabled; rows 3 and 4 restore a flag from the MMKV keys
        // position3 and position4, and fall back to false when the key is absent.
        items.add(SettingItem("展示来电秀", false, 0))
        items.add(SettingItem("修改手机铃声", false, 1))
        items.add(SettingItem("读取来电通知", false, 2))
        items.add(SettingItem("锁屏后显示", MMKV.defaultMMKV().decodeBool("position3", false), 3))
        items.add(SettingItem("自启动权限", MMKV.defaultMMKV().decodeBool("position4", false), 4))

        val activity = requireActivity()
        val request = PermissionX.init(activity)
            .permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, 
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, 
                Manifest.permission.CALL_PHONE, 
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS
            )
        
        // With explainReasonBeforeRequest set, the rationale listener runs before the system
        // prompt; permanently denied permissions go to StorageDeniedListener, and the final result
        // goes to StorageGrantedListener.
        request.explainReasonBeforeRequest = true
        request.explainReasonCallback = StorageRationaleListener()
        request.forwardToSettingsCallback = StorageDeniedListener()
        request.request(StorageGrantedListener())
    }

    fun requestOverlayPermission(skipRationale: Boolean) {
        val activity = requireActivity()
        val request = PermissionX.init(activity).permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
        // When skipRationale is true, no rationale callback is set and the request goes straight
        // to the result callback; onResume always passes true.
        if (!skipRationale) {
            request.explainReasonBeforeRequest = true
            request.explainReasonCallback = OverlayRationaleListener()
        }
        request.request(OverlayCallback(this))
    }

    override fun initViews() {
        // BaseFragment calls this before initData, so the adapter already exists when the rows are
        // added.
        recyclerView = mRootView.findViewById(R.id.recyclerView)
        adapter = MyAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        // Both requests run again on every resume, not only the first one.
        requestOverlayPermission(true)
        requestWriteSettings(this)

        // Check NotificationListener status
        val enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(requireActivity())
        // Only row 2 is recomputed here; rows 3 and 4 keep the values they had.
        items[2].enabled = enabledListeners.contains(requireActivity().packageName)
        adapter?.notifyItemChanged(2)

        // Value 3 asks about the lock-screen setting and value 4 about auto-start; any other value
        // shows no dialog.
        if (pendingDialogType == 3) {
            AlertDialog.Builder(requireActivity())
                .setTitle("提示")
                .setMessage("已经开启锁屏显示权限吗?")
                .setPositiveButton("已经开启", LockScreenConfirmListener(this))
                .setNegativeButton("暂未开启", LockScreenDenyListener(this))
                .show()
        } else if (pendingDialogType == 4) {
            AlertDialog.Builder(requireActivity())
                .setTitle("提示")
                .setMessage("已经开启自启动权限吗?")
                .setPositiveButton("已经开启", AutoStartConfirmListener(this))
                .setNegativeButton("暂未开启", AutoStartDenyListener(this))
                .show()
        }
        // Cleared after the check so the same dialog does not come back on the next resume.
        pendingDialogType = 0
    }

    /**
     * position is set equal to the row's index in items when the rows are created.
     */
    class SettingItem(var title: String, var enabled: Boolean, var position: Int)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These throw unless the inflated layout has title, statusTv and ivIcon views.
         */
        val titleView: TextView = itemView.findViewById(R.id.title)
        val statusView: TextView = itemView.findViewById(R.id.statusTv)
        val iconView: ImageView = itemView.findViewById(R.id.ivIcon)
    }

    inner class MyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(requireActivity()).inflate(2131493201, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
            val viewHolder = holder as ViewHolder
            val item = items[position]
            viewHolder.titleView.text = item.title
            viewHolder.statusView.text = if (item.enabled) "已开启" else "未开启"

            // An enabled row hides the status text and shows the icon, and a disabled row does the
            // opposite; both branches set both views because holders are recycled.
            if (item.enabled) {
                viewHolder.statusView.visibility = View.GONE
                viewHolder.iconView.visibility = View.VISIBLE
            } else {
                viewHolder.statusView.visibility = View.VISIBLE
                viewHolder.iconView.visibility = View.GONE
            }

            // A new listener is set on every bind, so a recycled row always passes its current
            // item.
            viewHolder.itemView.setOnClickListener(ItemClickListener(item, this@PermissionFragment))
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
