/*
 * Success and failure both replace the results adapter's list and redraw it, so the rows of an
 * earlier search do not outlive a new reply.
 */
package app.music.core.flow

import app.music.core.util.ToastUtils
import com.alvavel.daquan.activity.SearchActivity
import com.alvavel.daquan.adapter.RingListSearchAdapter
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.net.interceptors.OnResponseListener
import org.json.JSONArray

/** Reply of the keyword search: the found tracks replace the rows of the results list. */
class SearchResultCallback(private val activity: SearchActivity) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        // An error empties the list first, then shows the server's message as a toast.
        val adapter = activity.binding.resultList.adapter as RingListSearchAdapter
        adapter.musicBeans = emptyList()
        adapter.notifyDataSetChanged()
        ToastUtils.showToast(activity, message)
    }

    override fun onSuccess(result: Any?) {
        val array = result as JSONArray?
        val musicBeans: MutableList<MusicBean> = ArrayList()
        // A null array gives an empty list rather than an early return, so the rows still clear,
        // unlike the recommend callback.
        if (array != null) {
            for (i in 0 until array.length()) {
                musicBeans.add(ToastUtils.fromJson(array[i].toString(), MusicBean::class.java))
            }
        }
        val adapter = activity.binding.resultList.adapter as RingListSearchAdapter
        adapter.musicBeans = musicBeans
        adapter.notifyDataSetChanged()
    }
}
