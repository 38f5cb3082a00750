package app.ringlist

import app.music.core.util.ToastUtils
import com.alvavel.daquan.dialog.RingListCreateWindow
import com.alvavel.daquan.net.interceptors.OnResponseListener

/**
 * Reports the create outcome through confirmCallback, true on success and false on error, then
 * dismisses the window either way.
 */
class RingListCreateCallback(private val createWindow: RingListCreateWindow) :
    OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        ToastUtils.showToast(createWindow.context, "新建铃单失败！")
        createWindow.confirmCallback.invoke(false)
        createWindow.dismiss()
    }

    override fun onSuccess(result: Any?) {
        ToastUtils.showToast(createWindow.context, "新建铃单成功！")
        createWindow.confirmCallback.invoke(true)
        createWindow.dismiss()
    }
}
