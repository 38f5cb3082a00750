package app.ui.listeners

import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.dialog.RingListWindow
import com.alvavel.daquan.dialog.RingOptionWindow
import com.alvavel.daquan.net.ServerApi
import app.ringlist.RingListLoadCallback

/**
 * 铃单弹窗
 */
class RingOptionShowAction(private val optionWindow: RingOptionWindow,
                           private val music: MusicBean) : Function0<Unit> {

    override fun invoke() {
        // The option window is dismissed first. The new list window takes its context.
        optionWindow.dismiss()
        val listWindow = RingListWindow(optionWindow.context)
        // Both callbacks are set before loading and showing: picking a list adds the music, and
        // createCallback starts creation.
        listWindow.itemSelectedCallback =
            AddMusicToRingListAction(music, listWindow)
        listWindow.createCallback =
            RingOptionCreateAction(
                listWindow, optionWindow
            )
        ServerApi.getRingList(RingListLoadCallback(listWindow))
        listWindow.showPopupWindow()
    }
}
