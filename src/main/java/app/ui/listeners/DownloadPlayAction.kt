/*
 * Opens PlayMusicActivity on the tapped MusicBean, passing a copy of the adapter's current
 * musicBeans.
 */
package app.ui.listeners

import com.alvavel.daquan.activity.PlayMusicActivity
import com.alvavel.daquan.adapter.RingSelectAdapter
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.fragment.DownloadFragment

class DownloadPlayAction(
    private val fragment: DownloadFragment,
    private val adapter: RingSelectAdapter
) : Function1<MusicBean, Unit> {
    override fun invoke(musicBean: MusicBean) {
        // requireContext throws if the fragment is not attached.
        PlayMusicActivity.launch(fragment.requireContext(), musicBean, ArrayList(adapter.musicBeans))
    }
}
