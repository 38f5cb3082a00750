package app.ui.listeners

import android.util.Log
import com.alvavel.daquan.bean.MusicListBean
import com.alvavel.daquan.fragment.RingChildFragment
import com.alvavel.daquan.net.interceptors.OnResponseListener
import com.alvavel.daquan.bean.MusicBean

class MusicListRefreshCallback(
    private val fragment: RingChildFragment,
    private val replace: Boolean
) : OnResponseListener {
    override fun onError(code: String, message: String, data: String?) {
        Log.d("RingChildFragment", "onError: $code == $message == $data")
        // springView.onFinishFreshAndLoad() runs on error and on success alike.
        fragment.springView.onFinishFreshAndLoad()
    }

    override fun onSuccess(result: Any?) {
        val listBean = result as? MusicListBean
        listBean?.let {
            // reachedEnd changes only when the response is a MusicListBean.
            fragment.reachedEnd = it.isLastPage
        }
        Log.d("RingChildFragment", "onSuccess: ${fragment.type} == ${fragment.page} == ${listBean?.getList()?.size}")
        listBean?.getList()?.let {
            // When replace is true the new page replaces the shown list; when false it goes after
            // the current items.
            val musicBeans: List<MusicBean> = if (replace) it else fragment.pageAdapter!!.musicBeans + it
            fragment.pageAdapter!!.refreshData(musicBeans)
            fragment.musicBeansCallback?.invoke(fragment.type, musicBeans)
        }
        fragment.springView.onFinishFreshAndLoad()
    }
}
