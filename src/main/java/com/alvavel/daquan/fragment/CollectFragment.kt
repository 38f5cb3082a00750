/*
 * Shows the user's collected ringtones, fetched from ServerApi, in a RingSelectAdapter list and
 * lets the user remove several of them from the collection. refreshData swaps the fetched list
 * into the adapter. setEditMode turns the selection indicators and title texts on or off.
 * deleteSelected walks a list of ids with one server request at a time, then reloads and leaves
 * edit mode. The click listeners wired in onViewCreated keep this fragment and call these methods,
 * and all of them need binding to be inflated first.
 */
package com.alvavel.daquan.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvavel.daquan.adapter.RingSelectAdapter
import com.alvavel.daquan.bean.EB_UpdateCollectStatus
import com.alvavel.daquan.bean.MusicListBean
import com.alvavel.daquan.databinding.FragmentCollectBinding
import com.alvavel.daquan.net.ServerApi
import com.alvavel.daquan.net.interceptors.OnResponseListener
import app.ui.listeners.CollectCallbackClickListener
import app.ui.listeners.CollectCancelClickListener
import app.ui.listeners.CollectPlayAction
import app.ui.listeners.CollectSelectAllSync
import app.ui.listeners.CollectSelectClickListener
import app.ui.listeners.CollectToggleClickListener
import org.greenrobot.eventbus.EventBus

class CollectFragment : ListenedChildFragment() {

    /**
     * Set in onCreateView. Only refreshData checks that it is initialized, so setEditMode and
     * deleteSelected must run after the view exists.
     */
    lateinit var binding: FragmentCollectBinding

    private val tag = "CollectFragment"

    /**
     * Holds the last value passed to setEditMode. onViewCreated hands it to the adapter
     * constructor.
     */
    @JvmField
    var isEditing = false
    @JvmField
    var dataChangedCallback: (() -> Unit)? = null

    override fun refreshData() {
        Log.d(tag, "onResume: 刷新数据")
        // Returns quietly when called before onCreateView has inflated the views.
        if (!this::binding.isInitialized) {
            return
        }
        ServerApi.getCollectionList(2, 1, object :
            OnResponseListener {
            // A failed request leaves the adapter's current list as it is and only resets the two
            // containers.
            override fun onError(code: String?, msg: String?, data: String?) {
                // 失败
                binding.listContainer.visibility = View.VISIBLE
                binding.emptyContainer.visibility = View.INVISIBLE
            }

            override fun onSuccess(result: Any?) {
                // A null result or a result of another type is handled the same way as an error.
                val musicListBean: MusicListBean = (result as? MusicListBean) ?: run {
                    binding.listContainer.visibility = View.VISIBLE
                    binding.emptyContainer.visibility = View.INVISIBLE
                    return
                }
                val musicList = musicListBean.list
                if (!musicList.isEmpty()) {
                    val adapter = binding.recyclerList.adapter as? RingSelectAdapter
                    // Calling onSelectionChanged after the swap lets the select-all sync recheck
                    // the selection against the new list.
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

                    // 未收藏任何铃声
                }

            }
        })
    }

    /**
     * Handles one id per pass and recurses from the request callback, so the requests run strictly
     * one after another. ids is consumed in place: [a, b, c] becomes [b, c] once a's request ends,
     * whether it succeeded or failed. An id with no matching bean in the adapter is dropped
     * without a request. An empty list, including one passed in directly, reloads the data and
     * leaves edit mode.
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
            ServerApi.addOperation(entity, false, 2, object :
                OnResponseListener {
                override fun onSuccess(result: Any?) {
                    (binding.recyclerList.adapter as? RingSelectAdapter)?.run {
                        selectedIds.remove(id)
                        onSelectionChanged?.invoke()
                    }
                    ids.remove(id)
                    // EventBus subscribers get the same 2, the removed id and false.
                    EventBus.getDefault().post(EB_UpdateCollectStatus(2, entity.id, false))
                    deleteSelected(ids)
                }

                // A failed removal leaves the id selected but still goes on, so one error does not
                // stop the rest.
                override fun onError(code: String?, message: String?, data: String?) {
                    ids.remove(id)
                    deleteSelected(ids)
                }
            })
        }
    }

    /**
     * Switching off clears every selection, while switching on keeps the current one. Both cases
     * notify the adapter and fire onSelectionChanged.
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
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCollectBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEditMode(false)
        binding.bottomCard.setOnClickListener(CollectToggleClickListener(this))
        // Because the earlier setEditMode(false) had no adapter to update, the adapter gets
        // isEditing (false) through its constructor.
        binding.recyclerList.adapter =
            RingSelectAdapter(requireContext(), isEditing).also { adapter ->
                adapter.onSelectionChanged = CollectSelectAllSync(adapter, this)
                adapter.itemClickListener = CollectPlayAction(this, adapter)
            }
        binding.actionText.setOnClickListener(CollectSelectClickListener(this))
        binding.footerCard.setOnClickListener(CollectCallbackClickListener(this))
        binding.topCard.setOnClickListener(CollectCancelClickListener(this))
        refreshData()
    }


}
