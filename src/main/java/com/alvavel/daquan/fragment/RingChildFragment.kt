/*
 * Shows one music category as a vertical ViewPager2 of full-screen song pages, loaded page by page
 * from ServerApi for the category number read from the "type" argument. Clicks on a page become
 * playback actions passed up through playCallback, server operations, OperationListener calls on
 * the activity, EventBus posts or a seek broadcast. Swiping to a page asks the parent to play that
 * song. SpringView pull-to-refresh restarts at page 1, and load-more advances the page until
 * reachedEnd is set. The first list request waits for setUserVisibleHint to report the fragment
 * visible, and favourite changes arriving over EventBus are applied to matching songs.
 */
package com.alvavel.daquan.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.listeners.LikeResponseCallback
import app.ui.listeners.LoopTypeBroadcastAction
import app.ui.listeners.MusicListRefreshCallback
import app.ui.listeners.RingOptionShowAction
import app.main.core.callback.OperationListener
import app.userstore.LocalDataStore
import com.liaoinstan.springview.widget.SpringView
import com.alvavel.daquan.R
import com.alvavel.daquan.adapter.MusicPageAdapter
import com.alvavel.daquan.bean.EB_SetRing
import com.alvavel.daquan.bean.EB_UpdateCollectStatus
import com.alvavel.daquan.bean.MusicBean
import com.alvavel.daquan.bean.SetOperationBean
import com.alvavel.daquan.dialog.RingOptionWindow
import com.alvavel.daquan.net.ServerApi
import com.liaoinstan.springview.container.DefaultFooter
import com.liaoinstan.springview.container.DefaultHeader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * playCallback receives a song and one of "MUSIC_CONTROL_PLAY", "MUSIC_CONTROL_PAUSE" or
 * "MUSIC_CONTROL_PLAY_NEW".
 */
class RingChildFragment(
    val playCallback: ((data: MusicBean, action: String) -> Unit)? = null,
    val musicBeansCallback: ((type: Int, musicBeans: List<MusicBean>) -> Unit)? = null
) : Fragment() {


    var type = 0
    lateinit var viewPager2: ViewPager2
    var pageAdapter: MusicPageAdapter? = null
    var currentPosition: Int = 0
    /**
     * Null while the adapter is not built or when currentPosition is past the loaded list, for
     * example position 3 with three songs loaded.
     */
    val currentBean: MusicBean?
        get() {
            if (pageAdapter == null) return null
            currentPosition.let {
                return pageAdapter!!.musicBeans.getOrNull(it)
            }
        }
    /**
     * Makes setUserVisibleHint fire the initial request only once, however often visibility
     * toggles.
     */
    var dataRequested = false
    lateinit var springView: SpringView
    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadmore increments it before requesting.
     */
    var page = 1
    var reachedEnd = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_ring_child, null)
        // onCreateView can run again on the same instance before onDestroy, and EventBus throws
        // when a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: EB_UpdateCollectStatus) {
        // Events can arrive while the fragment is registered but before onViewCreated has built
        // the adapter.
        pageAdapter ?: return
        val beans = pageAdapter!!.musicBeans
        // Every song with the matching id is updated, not only the first, and each changed row is
        // redrawn on its own.
        beans.forEachIndexed { index, musicBean ->
            if (musicBean.id == data.id) {
                musicBean.isLike = data.isCollect
                pageAdapter!!.notifyItemChanged(index)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        springView = view.findViewById(R.id.swipeRefreshLayout)
        viewPager2 = view.findViewById(R.id.recyclerView)
        arguments?.let {
            // The "type" argument must hold an Int or the cast throws; without arguments type
            // stays 0.
            type = it.get("type") as Int
        }
        viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL

        pageAdapter = MusicPageAdapter(requireContext(), ArrayList<MusicBean>()).apply {

            //播放/暂停
            onPlayClick = { bean, isPlay ->
                if (isPlay) {
                    playCallback?.invoke(bean, "MUSIC_CONTROL_PLAY")
                } else {
                    playCallback?.invoke(bean, "MUSIC_CONTROL_PAUSE")
                }

            }

            onFavouriteClick = { bean, position ->

                //喜欢接口
                ServerApi.addOperation(bean, !bean.isLike, 2, LikeResponseCallback(this@RingChildFragment, bean, position))
            }

            onDownloadClick = { bean ->
                LocalDataStore.addAudioHistory(activity, bean)
                (activity as OperationListener?)!!.onOperation(SetOperationBean(bean.id, bean.audioUrl, 5, 2))

            }
            onShareClick = { bean ->
                (activity as OperationListener?)!!.onOperation(SetOperationBean(bean.id, bean.audioUrl, 9, 2))


            }
            // Shared singleton that only posts an EB_SetRing event with the song's id and audio
            // URL.
            onSetRingClick = SetRingAction

            onMoreClick = {
                val ringOptionWindow = RingOptionWindow(requireContext())
                ringOptionWindow.addToRingListCallback = RingOptionShowAction(ringOptionWindow, it)
                ringOptionWindow.selectCallback =
                    LoopTypeBroadcastAction(this@RingChildFragment)
                ringOptionWindow.showPopupWindow()
            }
            //拖动进度
            onSeekProgress = { _, progress ->
                val intent = Intent()
                intent.action = "MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS"
                intent.putExtra("MUSIC_PARAMS_SET_PROGRESS", progress)
                requireActivity().sendBroadcast(intent)
            }


        }
        viewPager2.adapter = pageAdapter
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // currentPosition is stored first so currentBean reads the newly selected page;
                // before data arrives the bean is null and nothing is played.
                currentPosition = position
                val bean = currentBean ?: return
                playCallback?.invoke(bean, "MUSIC_CONTROL_PLAY_NEW")
            }
        })


        springView.setHeader(DefaultHeader(requireContext()))
        springView.setFooter(DefaultFooter(requireContext()))
        springView.setListener(object : SpringView.OnFreshListener {
            override fun onLoadmore() {
                // Once reachedEnd is set, no request is made, so the footer animation is closed
                // here directly.
                if (!reachedEnd) {
                    ++page
                    // The second callback argument is false here and true in onRefresh, the only
                    // other difference between the two requests.
                    ServerApi.getMusic(type, page, MusicListRefreshCallback(this@RingChildFragment, false))
                } else {
                    springView.onFinishFreshAndLoad()
                }
            }

            override fun onRefresh() {
                page = 1
                ServerApi.getMusic(type, page, MusicListRefreshCallback(this@RingChildFragment, true))
            }
        })

    }

    //发送设置铃声事件
    object SetRingAction : (MusicBean) -> Unit {
        override fun invoke(bean: MusicBean) {
            EventBus.getDefault().post(EB_SetRing(bean.id, bean.audioUrl))
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !dataRequested) {
            // Uses the current page, which is still 1 unless a load-more already ran.
            ServerApi.getMusic(type, page, MusicListRefreshCallback(this, false))
            dataRequested = true
        }
    }



}
