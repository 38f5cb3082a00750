/*
 * Reloads the ring list into window through RingListLoadCallback, but only when created is true;
 * false does nothing.
 */
package app.ringlist

import com.alvavel.daquan.dialog.RingListWindow
import com.alvavel.daquan.net.ServerApi

class RingListRefreshAction(private val window: RingListWindow) :
    Function1<Boolean, Unit> {
    override fun invoke(created: Boolean) {
        if (created) {
            ServerApi.getRingList(
                RingListLoadCallback(window)
            )
        }
    }
}
