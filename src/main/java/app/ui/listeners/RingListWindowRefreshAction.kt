package app.ui.listeners

import com.alvavel.daquan.dialog.RingListWindow
import com.alvavel.daquan.net.ServerApi
import app.ringlist.RingListLoadCallback

class RingListWindowRefreshAction(
    private val window: RingListWindow,
    private val callback: ((Boolean) -> Unit)
) : Function1<Boolean, Unit> {
    /**
     * Reloads and shows the window either way, then forwards created to callback.
     */
    override fun invoke(created: Boolean) {
        ServerApi.getRingList(RingListLoadCallback(window))
        window.showPopupWindow()
        callback.invoke(created)
    }
}
