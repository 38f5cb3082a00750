/*
 * Provides a search screen with two views: a browse view and a results view. The browse view shows
 * saved history from SharedPreferences, a fixed hot-word grid and a recommended music list. The
 * results view fills a RingListSearchAdapter from ServerApi.getResourcesBySearch. showingResults
 * decides which view is visible and what the back key does, with showSearchResults and handleBack
 * switching between them. As an OperationListener, the activity forwards operation requests to an
 * AdWallpaperManager that it creates lazily.
 */
package com.alvavel.daquan.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.music.core.adapters.HotWordsAdapter
import ui.listeners.StringListAdapter
import app.music.core.flow.RankItemClickListener
import app.music.core.flow.RecommendListCallback
import app.account.flow.SearchEditorActionListener
import app.account.flow.SearchHistoryItemClickListener
import app.account.flow.SearchItemClickListener
import app.music.core.flow.SearchResultCallback
import app.account.flow.SearchTipClickListener
import app.main.core.callback.OperationListener
import ads.AdWallpaperManager
import app.music.core.util.ToastUtils
import butterknife.ButterKnife
import com.alvavel.daquan.adapter.RingListSearchAdapter
import com.alvavel.daquan.adapter.SearchRankMusicAdapter
import com.alvavel.daquan.bean.SetOperationBean
import com.alvavel.daquan.databinding.ActivitySearchBinding
import com.alvavel.daquan.net.ServerApi

class SearchActivity : AppCompatActivity(), OperationListener {
    /**
     * Stays null when no history is saved; StringListAdapter receives it even then.
     */
    @JvmField var searchHistory: ArrayList<String>? = null
    lateinit var hotWordsAdapter: HotWordsAdapter
    lateinit var searchHistoryAdapter: StringListAdapter
    @JvmField var hotWords = arrayOf(
        "无赖", "爱", "会过去的", "风的季节",
        "杀马特", "喜欢你", "年轮", "在你的身边"
    )
    /**
     * Defaults to 2 and is replaced from the "fromType" extra. 2 selects the music hint, and any
     * other value selects the video hint.
     */
    var fromType = 2
    lateinit var musicAdapter: SearchRankMusicAdapter
    lateinit var binding: ActivitySearchBinding
    var showingResults = false
    /**
     * Created by the first onOperation and reused after that. It can still be null when
     * onActivityResult runs, hence the safe call there.
     */
    var operationManager: AdWallpaperManager? = null

    override fun onOperation(operationBean: SetOperationBean) {
        if (operationManager == null) {
            operationManager = AdWallpaperManager(this)
        }
        operationManager!!.requestAction(
            operationBean.resourceId,
            operationBean.path,
            operationBean.operationType,
            operationBean.mediaType
        )
    }

    /**
     * The predicate strips spaces and control characters from both ends. For example, "  rain\t"
     * becomes "rain".
     */
    fun getKeyword(): String = binding.searchInput.text.toString().trim { it <= ' ' }

    fun handleBack() {
        // The first back press leaves the results view for the browse view, and a second one
        // finishes the activity.
        if (showingResults) {
            showingResults = false
            binding.scrollContainer.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            binding.backButton.visibility = View.VISIBLE
        } else {
            finish()
        }
    }

    fun showSearchResults() {
        showingResults = true
        binding.scrollContainer.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        // INVISIBLE, unlike GONE, keeps the back button's space in the header.
        binding.backButton.visibility = View.INVISIBLE

        // The adapter is created on the first search only and reused afterwards. Its click handler
        // copies musicBeans into a new ArrayList, so the list passed to PlayMusicActivity is
        // separate from the adapter's own.
        if (binding.resultList.adapter == null) {
            binding.resultList.adapter = RingListSearchAdapter(this).apply {
                itemClickListener = { bean ->
                    val playList = ArrayList(musicBeans)
                    PlayMusicActivity.launch(this@SearchActivity, bean, playList)
                }
            }
        }
        // Sends the input text as typed, without the trimming getKeyword applies, and always with
        // type 2. The results are handled by SearchResultCallback.
        ServerApi.getResourcesBySearch(2, binding.searchInput.text.toString(), SearchResultCallback(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2002 triggers prepareAd, and nothing happens if no operation has
        // created the manager yet.
        if (requestCode == 2002) {
            operationManager?.prepareAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ToastUtils.initActivity(this)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ButterKnife is bound after setContentView so that it sees the inflated views.
        ButterKnife.bind(this)

        intent.extras?.let { bundle ->
            fromType = bundle.get("fromType") as Int
            binding.searchInput.hint = if (fromType == 2) {
                "输入关键词，探寻更多优质音乐..."
            } else {
                "输入关键词，探寻更多优质视频..."
            }
        }

        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))

        // History is kept as one comma-joined string. Splitting "a,b," gives a, b and a trailing
        // empty string, and dropLastWhile removes that trailing blank.
        val history = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE)
            .getString("SearchHistory", null)
        // isEmpty treats both a missing key (null) and an empty string as no history, and the
        // history tags section is hidden.
        if (!TextUtils.isEmpty(history)) {
            searchHistory = ArrayList(history!!.split(",").dropLastWhile { it.isEmpty() })
            binding.tagsLayout.visibility = View.VISIBLE
        } else {
            binding.tagsLayout.visibility = View.GONE
        }

        searchHistoryAdapter = StringListAdapter(this, searchHistory)
        binding.clearButton.setOnClickListener(SearchTipClickListener(this))
        // The history adapter is bound to hotGrid and the hot words to historyGrid, so each grid
        // shows the list its name does not suggest.
        binding.hotGrid.adapter = searchHistoryAdapter
        binding.hotGrid.setOnItemClickListener(SearchHistoryItemClickListener(this))

        hotWordsAdapter = HotWordsAdapter(this, hotWords)
        binding.historyGrid.adapter = hotWordsAdapter
        binding.historyGrid.setOnItemClickListener(SearchItemClickListener(this))

        musicAdapter = SearchRankMusicAdapter(ArrayList())
        binding.suggestionList.layoutManager = LinearLayoutManager(this)
        binding.suggestionList.adapter = musicAdapter
        musicAdapter.itemClickListener = RankItemClickListener(this)

        // The recommendation request comes last, after every lateinit adapter has been assigned,
        // so a response can never meet an unset one.
        ServerApi.getRecommendMusicList(RecommendListCallback(this))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed here, so handleBack alone decides whether to switch
        // views or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
