package app.ui.listeners

import com.alvavel.daquan.dialog.RingListCreateWindow
import com.alvavel.daquan.dialog.RingListWindow
import com.alvavel.daquan.dialog.RingOptionWindow

class RingOptionCreateAction(private val window: RingListWindow,
                             private val optionWindow: RingOptionWindow) : Function1<Function1<Boolean, Unit>, Unit> {
    override fun invoke(callback: ((Boolean) -> Unit)) {
        // Dismisses the list window before the create window opens. After creation, the list is
        // reloaded and reopened.
        window.dismiss()
        RingListCreateWindow(
            optionWindow.context,
            RingListWindowRefreshAction(
                window, callback
            )
        ).showPopupWindow()
    }
}
