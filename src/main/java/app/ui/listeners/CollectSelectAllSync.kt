package app.ui.listeners

import android.view.View
import com.alvavel.daquan.adapter.RingSelectAdapter
import com.alvavel.daquan.fragment.CollectFragment

class CollectSelectAllSync(
    private val adapter: RingSelectAdapter,
    private val fragment: CollectFragment
) : Function0<Unit> {
    override fun invoke() {
        val selectedIds = adapter.selectedIds
        val allIds = adapter.musicBeans.map { it.getId() }
        // With no items, containsAll is true, so actionText reads as selected. topCard shows only while something
        // is selected.
        val selected = selectedIds.containsAll(allIds)
        fragment.binding.actionText.isSelected = selected
        fragment.binding.topCard.visibility = if (adapter.selectedIds.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
