package app.ui.listeners

import com.alvavel.daquan.fragment.MusicListFragment

class MusicListCreateCallback(private val fragment: MusicListFragment) : Function1<Boolean, Unit> {
    override fun invoke(created: Boolean) {
        // Reloads the ring lists only when one was created.
        if (created) {
            fragment.refreshData()
        }
    }
}
