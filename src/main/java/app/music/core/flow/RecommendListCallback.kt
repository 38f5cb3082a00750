/*
 * Turns each element of the JSON array reply into a MusicBean through Gson, swaps the whole list
 * into the search screen's adapter, then redraws it.
 */
package app.music.core.flow

import app.music.core.util.ToastUtils
import com.alvavel.daquan.activity.SearchActivity
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.net.interceptors.OnResponseListener
import org.json.JSONArray

/** Reply of the recommend list shown on the search screen's start view. */
class RecommendListCallback(private val activity: SearchActivity) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
    }

    override fun onSuccess(result: Any?) {
        // A null result returns before the adapter is touched, as does any error, so the previous
        // list stays on screen.
        val array = result as JSONArray? ?: return
        val musicBeans = ArrayList<MusicBean>()
        for (i in 0 until array.length()) {
            musicBeans.add(ToastUtils.fromJson(array[i].toString(), MusicBean::class.java))
        }
        activity.musicAdapter.musicBeans = musicBeans
        activity.musicAdapter.notifyDataSetChanged()
    }
}
