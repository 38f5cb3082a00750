package app.ringlist

import com.alvavel.daquan.dialog.RingListWindow
import com.alvavel.daquan.net.ServerApi

class RingListRefreshAction(private val window: RingListWindow) :
    Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        // Reloads the lists only on true; false does nothing.
        if (it) {
            ServerApi.getRingList(
                RingListLoadCallback(window)
            )
        }
    }
}
