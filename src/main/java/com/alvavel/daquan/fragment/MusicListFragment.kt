/*
 * Shows the user's ring lists in a selectable RecyclerView and offers an edit mode for deleting
 * selected entries. refreshData fetches the lists through ServerApi.getRingList and shows either
 * listContainer or contentLayout, depending on whether any item parsed. setEditMode sets editMode,
 * the title texts and the adapter's showIndicator, and clears the adapter's selection when edit
 * mode is left. Deletion passes a shared mutable id list to ServerApi.deleteRingListDetails with a
 * MusicListDeleteCallback, and once that list is empty it calls refreshData and
 * setEditMode(false).
 */
package com.alvavel.daquan.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners.MusicListDeleteCallback
import app.ui.listeners.MusicListDeletePlaylistClickListener
import app.ui.listeners.MusicListNewRingWindowClickListener
import app.ui.listeners.MusicListSelectAllClickListener
import app.ui.listeners.MusicListToggleClickListener
import app.ui.listeners.RingItemClickListener
import app.ui.listeners.RingListSelectAllSync
import app.util.parseJson
import com.alvavel.daquan.adapter.RingListSelectAdapter
import com.alvavel.daquan.bean.RingListDetails
import com.alvavel.daquan.databinding.FragmentMusicListBinding
import com.alvavel.daquan.net.ServerApi
import com.alvavel.daquan.net.interceptors.OnResponseListener
import org.json.JSONArray
import org.json.JSONException

class MusicListFragment : ListenedChildFragment() {
    lateinit var binding: FragmentMusicListBinding
    private val tag = "MusicListFragment"

    companion object {
        // Deletes the selected ids one after another, then refreshes and leaves edit mode
        @JvmStatic
        fun deleteSelected(fragment: MusicListFragment, selectedIds: MutableList<String>) {
            // Only the first id is sent in each call, and the callback gets that id together with
            // the same list object, not a copy of its elements.
            if (selectedIds.isNotEmpty()) {
                val id = selectedIds.first()
                ServerApi.deleteRingListDetails(
                    id,
                    MusicListDeleteCallback(fragment, id, selectedIds)
                )
            } else {
                // An empty list, including one that was empty from the start, makes no network
                // call and only reloads and leaves edit mode.
                fragment.refreshData()
                fragment.setEditMode(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMusicListBinding.inflate(inflater).apply {
        // binding is set before the root view is returned; refreshData checks isInitialized, so a
        // call made before this point does nothing.
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the adapter is attached, so it only sets editMode and the title texts;
        // the adapter cast inside setEditMode yields null and that block is skipped.
        setEditMode(false)
        binding.middleShadowLayout.setOnClickListener(MusicListToggleClickListener(this))

        // The adapter is created with editMode, which is false at this point.
        binding.recyclerView.adapter = RingListSelectAdapter(requireContext(), editMode).apply {
            // setEditMode and refreshData invoke this callback after the selection or the data
            // changes.
            onSelectionChanged = RingListSelectAllSync(this, this@MusicListFragment)
            itemClickListener = RingItemClickListener(this@MusicListFragment)
        }

        binding.subtitleText.setOnClickListener(MusicListSelectAllClickListener(this))
        binding.topShadowLayout.setOnClickListener(MusicListNewRingWindowClickListener(this))
        binding.coverImage.setOnClickListener(MusicListNewRingWindowClickListener(this))
        binding.bottomShadowLayout.setOnClickListener(MusicListDeletePlaylistClickListener(this))

        refreshData()
    }

    /**
     * Instance form of the companion deleteSelected, with this fragment passed as the target.
     */
    fun deleteSelected(ids: MutableList<String>) = deleteSelected(this, ids)

    /**
     * 刷新数据
     */
    override fun refreshData() {
        Log.d(tag, "onResume: 刷新数据")
        if (!this::binding.isInitialized) {
            return
        }

        ServerApi.getRingList(object : OnResponseListener {
            // A failed request gives the same screen as a null or fully unparsable response:
            // listContainer is shown and contentLayout is hidden.
            override fun onError(code: String?, message: String?, data: String?) {
                binding.listContainer.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.INVISIBLE
            }

            override fun onSuccess(response: Any?) {
                val itemList = mutableListOf<RingListDetails>()
                val ringListArray = response as JSONArray?

                if (ringListArray != null) {
                    // Each element is parsed on its own, so a malformed entry is logged and
                    // skipped while the rest still show. For example, three elements with one bad
                    // entry give two rows.
                    for (i in 0 until ringListArray.length()) {
                        try {
                            val ringList = ringListArray.get(i).toString().parseJson(RingListDetails::class.java)
                            itemList.add(ringList)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    // When nothing parses, the adapter keeps its previous ring lists but they are
                    // hidden behind listContainer.
                    if (itemList.isEmpty()) {
                        binding.listContainer.visibility = View.VISIBLE
                        binding.contentLayout.visibility = View.INVISIBLE
                    } else {
                        (binding.recyclerView.adapter as? RingListSelectAdapter)?.apply {
                            updateRingLists(itemList)
                            // This is invoked after the new lists are set, so selection-dependent
                            // UI matches the new data.
                            onSelectionChanged?.invoke()
                        }
                        binding.listContainer.visibility = View.INVISIBLE
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                } else {
                    binding.listContainer.visibility = View.VISIBLE
                    binding.contentLayout.visibility = View.INVISIBLE
                }
            }
        })
    }

    @JvmField
    var editMode = false
    // 切换编辑模式
    fun setEditMode(isEdit: Boolean) {
        editMode = isEdit
        if (isEdit) {
            // 切换成编辑模式
            binding.subtitleText.visibility = View.VISIBLE
            binding.titleText.text = "取消"
        } else {
            binding.subtitleText.visibility = View.INVISIBLE
            binding.titleText.text = "编辑"
        }
        (binding.recyclerView.adapter as? RingListSelectAdapter)?.apply {
            showIndicator = editMode
            if (!showIndicator) {
                // Leaving edit mode drops every selected id, so entering it again starts with
                // nothing selected.
                selectedIds.clear()
            }
            // A full refresh is used because the indicator visibility of every row changes at
            // once.
            notifyDataSetChanged()
            onSelectionChanged?.invoke()
        }
    }

}
