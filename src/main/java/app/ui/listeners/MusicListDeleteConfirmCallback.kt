package app.ui.listeners

import app.ringlist.ConfirmDialog
import com.alvavel.daquan.adapter.RingListSelectAdapter
import com.alvavel.daquan.fragment.MusicListFragment

class MusicListDeleteConfirmCallback(private val fragment: MusicListFragment) : ConfirmDialog.ConfirmListener {
    override fun onCancel() {

    }

    override fun onConfirm() {
        // Deletes a copy of the selected ids, so the chain can shrink it while the adapter's set
        // changes.
        fragment.deleteSelected(
            ArrayList(
                (fragment.binding.recyclerView.adapter
                        as? RingListSelectAdapter)?.selectedIds ?: emptyList()
            )
        )
    }
}
