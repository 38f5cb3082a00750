/*
 * Keeps the fragment's viewPager and each tab's imgIndicator in step with tab selection: the
 * selected tab shows its indicator and the unselected one hides it.
 */
package app.ui.listeners

import android.view.View
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.alvavel.daquan.R
import com.alvavel.daquan.fragment.ListenedFragment

class ListenedTabListener(private val fragment: ListenedFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The pager follows the tab index, so tab and page order must match.
        fragment.binding.viewPager.currentItem = tab.position
        // A tab without a customView skips the indicator change, but the page still switches.
        tab.customView?.let {
            it.findViewById<ImageView>(R.id.imgIndicator).visibility = View.VISIBLE
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let {
            it.findViewById<ImageView>(R.id.imgIndicator).visibility = View.GONE
        }
    }

    /**
     * Reselecting changes nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {

    }
}
