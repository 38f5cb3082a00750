/*
 * Invoked with the picked RingListDetails, it asks ServerApi to add the held music to that list,
 * reporting back through the window it was built with.
 */
package app.ui.listeners

import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.bean.RingListDetails
import com.alvavel.daquan.dialog.RingListWindow
import com.alvavel.daquan.net.ServerApi

/**
 * 添加歌曲到指定铃单
 */
class AddMusicToRingListAction(private val music: MusicBean,
                               private val window: RingListWindow) : Function1<RingListDetails, Unit> {
    override fun invoke(ringListDetail: RingListDetails) {
        // Sends both ids. RingListAddCallback shows a toast and dismisses window.
        ServerApi.addMusicToRingList(music.getId(), ringListDetail.getId(), RingListAddCallback(window))
    }
}
