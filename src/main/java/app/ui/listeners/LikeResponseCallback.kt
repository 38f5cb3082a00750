/*
 * Handles the like-toggle response for one row: on success it flips bean.isLike, redraws that row
 * and broadcasts the updated bean.
 */
package app.ui.listeners

import android.content.Intent
import app.music.core.util.ToastUtils
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.fragment.RingChildFragment
import com.alvavel.daquan.net.interceptors.OnResponseListener

class LikeResponseCallback(
    private val fragment: RingChildFragment,
    private val bean: MusicBean,
    private val position: Int
) : OnResponseListener {
    override fun onError(code: String, message: String, data: String?) {
        ToastUtils.showToast(fragment.activity, "操作失败！")
    }

    override fun onSuccess(result: Any) {
        ToastUtils.showToast(fragment.activity, "操作成功！")
        // The local flag flips only after the server succeeds; on error it stays as it was.
        bean.isLike = !bean.isLike
        // pageAdapter must be set, or !! throws.
        fragment.pageAdapter!!.notifyItemChanged(position)
        val intent = Intent()
        intent.action = "MUSIC_AUTO_MUSIC_COLLECT"
        intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", bean)
        fragment.requireActivity().sendBroadcast(intent)
    }
}
