/*
 * Supplies one RingChildFragment page per entry of ids to a FragmentPagerAdapter, and titles gives
 * each page's tab text. Each fragment gets its id under the "type" argument, along with the two
 * callbacks passed in. The page count is taken from ids once at construction, so later changes to
 * ids do not change it.
 */
package com.alvavel.daquan.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.fragment.RingChildFragment

class RingPageAdapter(
    manager: FragmentManager?,
    var ids: MutableList<Int>,
    var titles: MutableList<String>,
    private val musicCallback: (musicBean: MusicBean, action: String) -> Unit,
    private val musicBeansCallback: (type: Int, musicBeans: List<MusicBean>) -> Unit,
) : FragmentPagerAdapter(manager!!) {

    private val count: Int = ids.size
    val fragments = hashMapOf<Int, Fragment>()

    override fun getCount(): Int {
        return count
    }

    // Each page's fragment is created once and then reused from the cache
    override fun getItem(position: Int): Fragment {
        val tempFragment = fragments[position]
        val bundle = Bundle()
        bundle.putInt("type", ids[position])
        return if (tempFragment != null) {
            tempFragment
        } else {
            val fragment = RingChildFragment(musicCallback, musicBeansCallback)
            fragment.arguments = bundle
            fragments[position] = fragment
            fragment
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
