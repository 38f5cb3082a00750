/*
 * Hosts the ring categories as tabs over a ViewPager, each page a RingChildFragment, and links
 * them to a player reached through broadcasts. setupTabs chooses two or eleven tab titles
 * depending on LocalDataStore.isOpen; in the two-tab case it also replaces typeIds so titles and
 * category ids stay aligned. Play actions from children come back through the adapter callback and
 * go out as "MUSIC_CONTROL_*" broadcasts, and playingBean stops a repeated "play new" for the same
 * song. Song lists reported by children are cached per category, and the list of the selected tab
 * is saved as the play list. PlayerReceiver, registered in onViewCreated and removed in
 * onDestroyView, moves the selected child to an auto-played song or passes other player states to
 * its current row.
 */
package com.alvavel.daquan.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import ads.AdWallpaperManager
import app.ui.listeners.SearchClickListener
import app.userstore.LocalDataStore
import com.google.android.material.tabs.TabLayout
import com.alvavel.daquan.R
import com.alvavel.daquan.adapter.RingPageAdapter
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.databinding.FragmentRingBinding

/**
 * 铃声分类页面（TabLayout+ViewPager）
 */
class RingFragment : Fragment() {

    private val tag = RingFragment::class.java.simpleName

    //TAB
    private var selectedIndex: Int = 0
    /**
     * Pairs index for index with the eleven titles; in the two-tab case it becomes [2, 6],
     * matching "搞笑来电" and "起床铃", which sit at positions 2 and 6 of the full list.
     */
    val typeIds = mutableListOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
    /**
     * Filled by each child's list callback, keyed by category id.
     */
    val musicByType = HashMap<Int, List<MusicBean>>()
    private val tabTitles = ArrayList<String>()
    var pagerAdapter: RingPageAdapter? = null
    /**
     * Last song sent to or reported by the player; updated by the child callback, by page changes
     * and by PlayerReceiver.
     */
    @JvmField var playingBean: MusicBean? = null
    lateinit var binding: FragmentRingBinding


    private fun setupTabs() {
        val localOpen = LocalDataStore.isOpen(requireContext())
        tabTitles.clear()

        if (localOpen) {
            tabTitles.add("搞笑来电")
            tabTitles.add("起床铃")
            typeIds.clear()

            typeIds.add(2)
            typeIds.add(6)

        } else {

            tabTitles.add("最热")
            tabTitles.add("抖音热歌")
            tabTitles.add("搞笑来电")
            tabTitles.add("古风")
            tabTitles.add("广场舞曲")
            tabTitles.add("欧美日韩")
            tabTitles.add("起床铃")
            tabTitles.add("情侣")
            tabTitles.add("热播影视")
            tabTitles.add("游戏动漫")
            tabTitles.add("粤语")
        }

        Log.d("devlog", "changeOfTeenager: ${tabTitles.size}")
        binding.tabLayout.removeAllTabs()
        // The first callback maps child actions to broadcasts; the second caches a child's list
        // and re-saves the play list.
        pagerAdapter = RingPageAdapter(childFragmentManager, typeIds, tabTitles,
            { bean, action ->
                Log.d(tag, "changeOfTeenager: $bean,$action")
                when (action) {
                    "MUSIC_CONTROL_PLAY" -> {
                        val intent = Intent()
                        intent.action = "MUSIC_CONTROL_PLAY"
                        requireActivity().sendBroadcast(intent)
                    }
                    "MUSIC_CONTROL_PLAY_NEW" -> {

                        // Selecting a page whose song is already playing does not restart it.
                        if (bean.id != playingBean?.id) {
                            val intent = Intent()
                            intent.action = "MUSIC_CONTROL_PLAY_NEW"
                            intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", bean)
                            requireActivity().sendBroadcast(intent)
                        }

                    }
                    //暂停
                    "MUSIC_CONTROL_PAUSE" -> {
                        val intent = Intent()
                        intent.action = "MUSIC_CONTROL_PAUSE"
                        requireActivity().sendBroadcast(intent)

                    }
                    else -> {}
                }
                // Set after every action, pause included, so later comparisons use the song last
                // reported by any child.
                playingBean = bean
            }, { type, beans ->
                musicByType[type] = beans
                // Saves the selected tab's list, not necessarily the reporting category; if
                // category 6 reports while tab 0 is selected, the list for typeIds[0] is saved
                // again.
                refreshMusicList()
            })
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)


        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // selectedIndex is written only here and read by refreshMusicList and
                // PlayerReceiver.
                selectedIndex = tab.position
                binding.viewPager.setCurrentItem(tab.position)
                tab.customView?.let {
                    it.findViewById<ImageView>(R.id.indicator).setVisibility(View.VISIBLE)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    it.findViewById<ImageView>(R.id.indicator).setVisibility(View.GONE)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE)
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                refreshMusicList()
                // The child may have no current song yet, in which case nothing is broadcast.
                pagerAdapter?.fragments?.get(position)?.let {
                    (it as RingChildFragment).currentBean?.let { bean ->
                        Log.d(tag, "onPageSelected: 当前播放的id=" + bean.id)
                        if (bean.id != playingBean?.id) {
                            playingBean = bean
                            val intent = Intent()
                            intent.action = "MUSIC_CONTROL_PLAY_NEW"
                            intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", bean)
                            requireActivity().sendBroadcast(intent)

                        }
                    }
                }
                // An AdWallpaperManager insert ad is requested on every page change.
                AdWallpaperManager(activity).loadInsertAd()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }


            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        if (tabTitles.size > 1)
            // Keeps every other tab alive, for example 10 offscreen pages with eleven tabs, so
            // children keep their loaded lists and the fragments list stays filled.
            binding.viewPager.setOffscreenPageLimit(tabTitles.size - 1)

    }


    private fun refreshMusicList() {
        // A category that has not reported a list yet saves an empty play list.
        val refreshBeans = musicByType[typeIds[selectedIndex]]
        val playList =
            if (refreshBeans != null)
                ArrayList(refreshBeans)
            else
                ArrayList()
        LocalDataStore.saveAudioPlayList(context, playList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //界面
        binding = FragmentRingBinding.inflate(inflater)
        return binding.root

    }

    /**
     * Fragment界面销毁
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //播放控制
        receiver?.let {
            // Matches the registration in onViewCreated, so each view creation registers exactly
            // one receiver.
            requireActivity().unregisterReceiver(it)
        }
    }

    /**
     * Fragment创建界面
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        binding.imageView.setOnClickListener(SearchClickListener(this))
        val filter = IntentFilter()
        filter.addAction("MUSIC_AUTO_PLAYING")
        filter.addAction("MUSIC_AUTO_PLAY_NEW")
        filter.addAction("MUSIC_AUTO_PLAY_ERROR")
        filter.addAction("MUSIC_AUTO_PAUSE")
        filter.addAction("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN")
        // Stored before registering so onDestroyView can find and unregister it.
        receiver = PlayerReceiver()
        requireActivity().registerReceiver(receiver, filter)
    }

    /**
     * 播放状态广播：播放中、自动播放新歌曲、播放出错、暂停、倒计时
     */
    private var receiver: PlayerReceiver? = null


    inner class PlayerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            pagerAdapter ?: return
            // Only the selected tab's child reacts; nothing happens while no fragment exists at
            // that index.
            val childFragment = pagerAdapter!!.fragments[selectedIndex] ?: return
            if ("MUSIC_AUTO_PLAY_NEW" == intent.action) {
                val bean =
                    intent.extras!!["MUSIC_PARAMS_CURRENT_DATA"] as? MusicBean
                bean?.let {
                    Log.d(tag, "onReceive: 自动播放的id=" + bean.id)
                    if (bean.id != playingBean?.id) {
                        playingBean = bean
                        childFragment as RingChildFragment
                        val index = childFragment.pageAdapter?.musicBeans?.indexOfFirst {
                            it.id == bean.id
                        }?.takeIf { it >= 0 } ?: return
                        // When the index differs from the current page, this fires the child's
                        // onPageSelected and a "MUSIC_CONTROL_PLAY_NEW" callback, which sends no
                        // broadcast because playingBean already matches.
                        childFragment.viewPager2.setCurrentItem(index)
                    }
                }
            } else {
                childFragment as RingChildFragment
                // The intent goes as the change payload for the current row, letting the adapter
                // show playing, paused, error or countdown state.
                childFragment.pageAdapter?.notifyItemChanged(childFragment.currentPosition, intent)
            }


        }


    }

}
