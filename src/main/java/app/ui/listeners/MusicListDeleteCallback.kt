/*
 * Handles one step of deleting selected ring lists: whatever the outcome, id is removed from ids
 * and deleteSelected is called again with the rest.
 */
package app.ui.listeners

import android.util.Log
import com.alvavel.daquan.adapter.RingListSelectAdapter
import com.alvavel.daquan.fragment.MusicListFragment
import com.alvavel.daquan.net.interceptors.OnResponseListener

class MusicListDeleteCallback(
    private val fragment: MusicListFragment,
    private val id: String,
    private val ids: MutableList<String>
) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        Log.d("answer", "onError: 删除失败$code=$message=$data")
        ids.remove(id)
        fragment.deleteSelected(ids)
    }

    /**
     * On success the id also leaves the adapter's selection and onSelectionChanged runs; on error
     * it stays selected.
     */
    override fun onSuccess(result: Any?) {
        (fragment.binding.recyclerView
                .adapter as? RingListSelectAdapter)?.let {
            it.selectedIds.remove(id)
            it.onSelectionChanged?.invoke()
        }
        ids.remove(id)
        fragment.deleteSelected(ids)
    }
}
