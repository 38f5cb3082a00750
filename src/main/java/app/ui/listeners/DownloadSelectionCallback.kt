package app.ui.listeners

import app.ringlist.ConfirmDialog
import com.alvavel.daquan.adapter.RingSelectAdapter
import com.alvavel.daquan.fragment.DownloadFragment

class DownloadSelectionCallback(private val fragment: DownloadFragment) : ConfirmDialog.ConfirmListener {
    override fun onCancel() {

    }

    override fun onConfirm() {
        // Copies selectedIds into a list. If recyclerList's adapter is not a RingSelectAdapter, the set is
        // empty.
        fragment.deleteSelected(
            ArrayList(
                (fragment.binding.recyclerList.adapter
                        as? RingSelectAdapter)?.selectedIds ?: emptyList()
            )
        )
    }
}
