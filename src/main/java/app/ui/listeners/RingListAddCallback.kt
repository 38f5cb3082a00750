/*
 * Reports the result of adding music to a ring list, using window for the toast context.
 */
package app.ui.listeners

import app.music.core.util.ToastUtils
import com.alvavel.daquan.dialog.RingListWindow
import com.alvavel.daquan.net.interceptors.OnResponseListener

/**
 * Either outcome shows a toast and then dismisses the list window.
 */
class RingListAddCallback(private val window: RingListWindow) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        ToastUtils.showToast(window.context, "添加失败")
        window.dismiss()
    }

    /**
     * result is ignored, since only the outcome matters.
     */
    override fun onSuccess(result: Any?) {
        ToastUtils.showToast(window.context, "添加成功")
        window.dismiss()
    }
}
