/*
 * Turns the ring-list response into RingListDetails entries and shows them in the window's
 * recyclerView, or falls back to footerLayout when nothing can be shown. onSuccess casts the
 * result to a JSONArray and parses each element on its own. It then sets ringtones on the adapter
 * before making contentLayout visible. A null array, an empty parse result and onError all end in
 * the same state: footerLayout visible and contentLayout invisible.
 */
package app.ringlist

import android.view.View
import com.alvavel.daquan.adapter.RingListAdapter
import com.alvavel.daquan.bean.RingListDetails
import com.alvavel.daquan.dialog.RingListWindow
import com.alvavel.daquan.net.interceptors.OnResponseListener
import org.json.JSONArray
import org.json.JSONException
import app.music.core.util.ToastUtils

class RingListLoadCallback(private val window: RingListWindow) : OnResponseListener {
    override fun onError(code: String?, message: String?, data: String?) {
        // A failed load shows footerLayout and hides contentLayout, the same as an empty result.
        window.binding.footerLayout.visibility = View.VISIBLE
        window.binding.contentLayout.visibility = View.INVISIBLE
    }

    override fun onSuccess(result: Any?) {
        // A null result goes to the final else branch. A non-null result that is not a JSONArray
        // throws ClassCastException here.
        val array = result as JSONArray?
        if (array != null) {
            val ringtones: MutableList<RingListDetails> = ArrayList()
            val count = array.length()
            for (i in 0 until count) {
                // An element that throws JSONException is skipped and the rest are kept, so 3
                // elements with one bad gives 2 rings.
                try {
                    val details =
                        ToastUtils.fromJson(
                            array[i].toString(),
                            RingListDetails::class.java
                        )
                    ringtones.add(details)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // This is also true when every element failed.
            if (ringtones.isEmpty()) {
                window.binding.footerLayout.visibility = View.VISIBLE
                window.binding.contentLayout.visibility = View.INVISIBLE
            } else {
                val pageAdapter =
                    (window.binding.recyclerView.adapter as? RingListAdapter)
                // If recyclerView's adapter is not a RingListAdapter, the data is dropped but contentLayout still becomes
                // visible.
                if (pageAdapter != null) {
                    pageAdapter.ringtones = ringtones
                    pageAdapter.notifyDataSetChanged()
                }
                window.binding.footerLayout.visibility = View.INVISIBLE
                window.binding.contentLayout.visibility = View.VISIBLE
            }
        } else {
            window.binding.footerLayout.visibility = View.VISIBLE
            window.binding.contentLayout.visibility = View.INVISIBLE
        }
    }
}
