/*
 * Kotlin function object of type (RingListDetails) -> Unit. Each call starts
 * RingListDetailsActivity with the tapped details under the "data" extra.
 */
package app.ui.listeners

import android.content.Intent
import com.alvavel.daquan.activity.RingListDetailsActivity
import com.alvavel.daquan.bean.RingListDetails
import com.alvavel.daquan.fragment.MusicListFragment

/**
 * Opens the tapped ring list's details.
 */
class RingItemClickListener(private val fragment: MusicListFragment) : Function1<RingListDetails, Unit> {
    override fun invoke(details: RingListDetails) {
        // requireContext throws if the fragment is no longer attached.
        fragment.startActivity(Intent(fragment.requireContext(), RingListDetailsActivity::class.java).putExtra("data", details))
    }
}
