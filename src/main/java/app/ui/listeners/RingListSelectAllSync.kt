package app.ui.listeners

import android.view.View
import com.alvavel.daquan.adapter.RingListSelectAdapter
import com.alvavel.daquan.fragment.MusicListFragment

class RingListSelectAllSync(
    private val adapter: RingListSelectAdapter,
    private val fragment: MusicListFragment
) : Function0<Unit> {
    override fun invoke() {
        val selectedIds = adapter.selectedIds
        // With no rings, containsAll is true, so subtitleText reads as selected. bottomShadowLayout shows only while something
        // is selected.
        val allIds = adapter.ringtones.map { it.getId() }
        val selected = selectedIds.containsAll(allIds)
        fragment.binding.subtitleText.isSelected = selected
        fragment.binding.bottomShadowLayout.visibility = if (adapter.selectedIds.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
