package app.ui.listeners

import android.view.View
import com.alvavel.daquan.adapter.RingSelectAdapter
import com.alvavel.daquan.fragment.DownloadFragment

class DownloadSelectAllSync(
    private val adapter: RingSelectAdapter,
    private val fragment: DownloadFragment
) : Function0<Unit> {
    override fun invoke() {
        val selectedIds = adapter.selectedIds
        // With no items, containsAll is true, so actionText reads as selected. topCard shows only while something
        // is selected.
        val allIds = adapter.musicBeans.map { it.getId() }
        val selected = selectedIds.containsAll(allIds)
        fragment.binding.actionText.isSelected = selected
        fragment.binding.topCard.visibility = if (adapter.selectedIds.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
