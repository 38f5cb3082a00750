/*
 * Hosts a MusicListFragment, a CollectFragment and a DownloadFragment as ViewPager pages, with a
 * TabLayout that takes its titles from the tabs list. The list is rebuilt with new fragment
 * instances every time the view is created, and the pager adapter reads it for page count, items
 * and titles. Tab selection goes to ListenedTabListener, and every page change asks a new
 * AdWallpaperManager to load an insert ad.
 */
package com.alvavel.daquan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.alvavel.daquan.databinding.FragmentListenedBinding
import ads.AdWallpaperManager
import app.ui.listeners.ListenedRetryAction
import app.ui.listeners.ListenedTabListener

class ListenedFragment : Fragment() {
    lateinit var binding: FragmentListenedBinding

    /**
     * Title and fragment for each page, in page order. It stays empty until onViewCreated fills
     * it.
     */
    var tabs: List<Pair<String, ListenedChildFragment>> = listOf()

    var dataChangedCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentListenedBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Of the three pages, only the CollectFragment gets a dataChangedCallback: a
        // ListenedRetryAction bound to this fragment.
        tabs = listOf(
            "听过" to MusicListFragment(),
            "喜欢" to CollectFragment().also { collectFragment ->
                collectFragment.dataChangedCallback = ListenedRetryAction(this)
            },
            "下载" to DownloadFragment()
        )

        // Clears tabs left over from an earlier view before setupWithViewPager adds one tab per
        // page.
        binding.tabLayout.removeAllTabs()
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getItem(position: Int): Fragment {
                return tabs[position].second
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabs[position].first
            }
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Added after setupWithViewPager, so it works alongside the listener that call installs.
        binding.tabLayout.addOnTabSelectedListener(ListenedTabListener(this))
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Runs on every selection, whether it comes from a swipe or a tab tap, and creates
                // a fresh manager each time.
                AdWallpaperManager(getActivity()).loadInsertAd();
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

}
