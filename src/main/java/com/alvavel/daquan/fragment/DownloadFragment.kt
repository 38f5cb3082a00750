/*
 * Lists downloaded audio read from LocalDataStore in a RingSelectAdapter and lets the user select
 * entries and delete them from that local record. Edit mode and selection work as on the
 * collection screen. deleteSelected runs synchronously instead: each id is removed from the stored
 * history and written back to SharedPreferences before the next id is handled. The wired click
 * listeners keep this fragment and call these methods once binding exists.
 */
package com.alvavel.daquan.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvavel.daquan.adapter.RingSelectAdapter
import com.alvavel.daquan.bean.AudioHistoryData
import com.alvavel.daquan.databinding.FragmentDownloadBinding
import app.ui.listeners.DownloadDeleteClickListener
import app.ui.listeners.DownloadEmptyClickListener
import app.ui.listeners.DownloadPlayAction
import app.ui.listeners.DownloadSelectAllSync
import app.ui.listeners.DownloadSelectClickListener
import app.ui.listeners.DownloadToggleClickListener
import app.userstore.LocalDataStore
import app.music.core.util.ToastUtils

class DownloadFragment : ListenedChildFragment() {

    lateinit var binding: FragmentDownloadBinding

    private val tag = "DownloadFragment"

    @JvmField
    var isEditing = false

    override fun refreshData() {
        Log.d(tag, "onResume: 刷新数据")
        // Returns quietly when called before onCreateView has inflated the views.
        if (!this::binding.isInitialized) {
            return
        }
        // There is no network request here, so the list is read and shown on the calling thread.
        val musicList = LocalDataStore.getAudioHistory(context)
        if (!musicList.isEmpty()) {
            val adapter = binding.recyclerList.adapter as? RingSelectAdapter
            adapter?.also {
                it.musicBeans = musicList
                it.notifyDataSetChanged()
                it.onSelectionChanged?.invoke()
            }
            binding.listContainer.visibility = View.INVISIBLE
            binding.emptyContainer.visibility = View.VISIBLE
        } else {
            binding.listContainer.visibility = View.VISIBLE
            binding.emptyContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * Recurses once per id and shrinks ids in place. Ids with no matching bean in the adapter are
     * skipped. An empty list reloads the data and leaves edit mode.
     */
    fun deleteSelected(ids: MutableList<String>) {
        if (ids.isEmpty()) {
            refreshData()
            setEditMode(false)
        } else {
            val id = ids.first()
            val currentBeans = (binding.recyclerList.adapter as? RingSelectAdapter)?.musicBeans
            val entity = currentBeans?.find {
                it.id == id
            } ?: run {
                ids.remove(id)
                deleteSelected(ids)
                return
            }
            // 从本地下载记录中移除该条目并保存
            val historyBean = AudioHistoryData()
            // The history is read again for every id, not once for the whole batch.
            val history = LocalDataStore.getAudioHistory(context)
            if (history != null) {
                var index = -1
                // The loop does not stop at a match, so when the id occurs more than once the last
                // occurrence is removed: matches at 1 and 4 give index 4. Nothing is written if
                // history is null or has no match.
                for (i in history.indices) {
                    if (history[i].id == entity.id) {
                        index = i
                    }
                }
                if (index != -1) {
                    history.removeAt(index)
                    historyBean.list = history
                    val sharedPreferences = context!!.getSharedPreferences(
                        "JUZHEN_WALLPAPER_NEW_DATA",
                        Context.MODE_PRIVATE
                    )
                    // commit() writes synchronously, so the save is finished before the recursion
                    // moves to the next id.
                    sharedPreferences.edit()
                        .putString(
                            "audioHistoryData",
                            ToastUtils.toJson(historyBean)
                        )
                        .commit()
                }
            }
            val adapter: RingSelectAdapter? = binding.recyclerList.adapter as? RingSelectAdapter
            if (adapter != null) {
                // The id is unselected even when nothing was removed from history.
                adapter.selectedIds.remove(id)
                adapter.onSelectionChanged?.invoke()
            }

            ids.remove(id)
            deleteSelected(ids)
        }
    }

    /**
     * Switching off clears the selection, while switching on keeps it. Both cases refresh the
     * adapter and fire onSelectionChanged.
     */
    fun setEditMode(enabled: Boolean) {
        isEditing = enabled
        if (isEditing) {
            binding.actionText.visibility = View.VISIBLE
            binding.titleText.text = "取消"
        } else {
            binding.actionText.visibility = View.INVISIBLE
            binding.titleText.text = "编辑"
        }

        (binding.recyclerList.adapter as? RingSelectAdapter)?.run {
            showIndicator = isEditing
            if (!isEditing) {
                selectedIds.clear()
            }
            notifyDataSetChanged()
            onSelectionChanged?.invoke()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentDownloadBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEditMode(false)
        binding.bottomCard.setOnClickListener(DownloadToggleClickListener(this))
        // Created after setEditMode(false), which had no adapter to reach, so the adapter starts
        // from isEditing (false).
        binding.recyclerList.adapter =
            RingSelectAdapter(requireContext(), isEditing).also { adapter ->
                adapter.onSelectionChanged = DownloadSelectAllSync(adapter, this)
                adapter.itemClickListener = DownloadPlayAction(this, adapter)
            }
        binding.actionText.setOnClickListener(DownloadSelectClickListener(this))
        binding.footerCard.setOnClickListener(DownloadEmptyClickListener(this))
        binding.topCard.setOnClickListener(DownloadDeleteClickListener(this))
        refreshData()
    }
}
