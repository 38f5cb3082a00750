package app.ui.listeners

import android.view.View
import com.alvavel.daquan.adapter.RingSelectAdapter
import com.alvavel.daquan.fragment.DownloadFragment

class DownloadSelectAllSync(
    private val adapter: RingSelectAdapter,
    private val fragment: DownloadFragment
) : Function0<Unit> {
    override fun invoke() {
        val value = adapter.selectedIds
        // With no items, containsAll is true, so g reads as selected. a shows only while something
        // is selected.
        val key = adapter.musicBeans.map { it.getId() }
        val selected = value.containsAll(key)
        fragment.binding.g.isSelected = selected
        fragment.binding.a.visibility = if (adapter.selectedIds.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
