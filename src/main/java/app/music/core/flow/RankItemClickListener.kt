package app.music.core.flow

import com.alvavel.daquan.activity.PlayMusicActivity
import com.alvavel.daquan.activity.SearchActivity
import com.alvavel.daquan.bean.MusicBean

/** A tap on the recommend list plays that track, with the whole list as the queue. */
class RankItemClickListener(private val activity: SearchActivity) : Function1<MusicBean, Unit> {
    override fun invoke(musicBean: MusicBean) {
        PlayMusicActivity.launch(activity, musicBean, ArrayList(activity.musicAdapter.musicBeans))
    }
}
