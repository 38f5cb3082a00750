/*
 * Shows one ring list passed in the intent under the "data" key: a header with cover, name and
 * description, and a paged list of its music fetched from ServerApi. onCreate reads the extra,
 * fills the header, builds the adapter with click, long-click, child-click and load-more listeners
 * that each receive this activity, then requests a page. The page counter and last-page flag are
 * fields shared by the request callback and whatever listener reads them. EventBus events,
 * delivered on the main thread, close the screen, refresh the header or update a row's like flag.
 * Set operations go through an AdWallpaperManager created on first use, and prepareAd runs when a
 * result for request code 2002 arrives.
 */
package com.alvavel.daquan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.RingListMusicListAdapter;
import com.alvavel.daquan.bean.EB_UpdateCollectStatus;
import com.alvavel.daquan.bean.EB_UpdateRingListDetails;
import com.alvavel.daquan.bean.MusicListBean;
import com.alvavel.daquan.bean.RingListDetails;
import com.alvavel.daquan.bean.SetOperationBean;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import ads.AdWallpaperManager;
import app.account.flow.RingListChildClickListener;
import app.account.flow.RingListItemClickListener;
import app.music.core.listener.RingListItemLongClickListener;
import app.account.flow.RingListLoadMoreListener;
import app.music.core.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingListDetailsActivity extends AppCompatActivity {

    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate; they are null
     * before that call.
     */
    @BindView(R.id.rv_ring)
    public RecyclerView rv_ring;
    @BindView(R.id.cl_content)
    public ConstraintLayout cl_content;

    @BindView(R.id.img_cover)
    public ImageView img_cover;

    @BindView(R.id.tv_name)
    public TextView tv_name;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    /**
     * Created in onCreate; its data list is read by the play button and by the collect-status
     * handler.
     */
    public RingListMusicListAdapter adapter;
    /**
     * Copied from each successful page response; when true, load-more is switched off.
     */
    public boolean lastPage = false;
    /**
     * Page number sent with each request, starting at 1; the error handler steps it back by one.
     */
    public int pageIndex = 1;
    /**
     * Comes from the intent extra or from an update event; stays null if the intent had no extras.
     */
    public RingListDetails ringListDetails;
    /**
     * Created on the first set operation and reused afterwards; onActivityResult only calls it if
     * it already exists.
     */
    public AdWallpaperManager operationManager = null;


    /**
     * Builds the manager once, then forwards the bean's four fields unchanged.
     */
    public void handleSetOperation(SetOperationBean setOperationBean){
        if (operationManager == null) {
            operationManager = new AdWallpaperManager(this);
        }
        operationManager.requestAction(setOperationBean.resourceId, setOperationBean.path, setOperationBean.operationType, setOperationBean.mediaType);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_play})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_play:
                // A null or empty list shows a "this list has no songs yet" toast and starts
                // nothing.
                if (adapter.data == null || adapter.data.size() == 0) {
                    ToastUtils.showToast(this, "当前歌单暂无歌曲");
                    return;
                } else {
                    // Starts playback at the first song, with the whole loaded list as the queue;
                    // the raw cast needs adapter.data to be an ArrayList at runtime.
                    PlayMusicActivity.launch(this, adapter.data.get(0), (ArrayList) adapter.data);
                }
                break;
            case R.id.tv_edit:
                // Hands the current details to the edit screen under the same "data" key that
                // onCreate reads.
                startActivity(new Intent(this, EditRingListActivity.class).putExtra("data", ringListDetails));
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays content out behind the status bar, and the next line makes the bar transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_ringlist_details);
        // Must follow setContentView, because the bindings look up views in the inflated layout.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so no events reach a destroyed activity.
        EventBus.getDefault().register(this);//注册eventbus
        // Without extras, ringListDetails stays null and bindDetails leaves the header untouched.
        if (getIntent().getExtras() != null) {
            ringListDetails = (RingListDetails) getIntent().getExtras().get("data");
        }
        bindDetails();
        rv_ring.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RingListMusicListAdapter(new ArrayList<>());
        rv_ring.setAdapter(adapter);
        adapter.onItemLongClickListener = new RingListItemLongClickListener(this);
        adapter.onItemClickListener = new RingListItemClickListener(this);
        adapter.onItemChildClickListener = new RingListChildClickListener(this);
        // The load-more listener is tied to rv_ring, so scrolling near the end of this list
        // triggers it.
        adapter.setOnLoadMoreListener(new RingListLoadMoreListener(this), rv_ring);
        // The first request uses pageIndex 1.
        loadMusicList();
    }

    /**
     * Each header field is written only when its value is non-empty, so a blank name or
     * description from an update event leaves the old text on screen.
     */
    public final void bindDetails() {
        if (ringListDetails != null) {
            if (!TextUtils.isEmpty(ringListDetails.getPhotoUrl())) {
                ToastUtils.loadImage(this, 11, ringListDetails.getPhotoUrl(), img_cover);
            } else {
                // With no photo URL, a fixed drawable resource is shown instead.
                img_cover.setImageResource(2131231261);
            }
            if (!TextUtils.isEmpty(ringListDetails.getRingtoneName())) {
                tv_name.setText(ringListDetails.getRingtoneName());
            }
            if (!TextUtils.isEmpty(ringListDetails.getDescription())) {
                tv_desc.setText(ringListDetails.getDescription());
            }
        }


    }

    public final void loadMusicList() {
        Log.d("MusicBean", "getData: ");
        // Asks for page pageIndex of the list with this id; results arrive through the callback
        // below.
        ServerApi.getRingListDetails(ringListDetails.getId(), pageIndex, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                MusicListBean list = (MusicListBean) data;
                if (list != null) {
                    // If the response is null, lastPage keeps its previous value.
                    lastPage = list.isLastPage();
                }
                // Ends the adapter's loading state before new rows are appended.
                adapter.loadMoreComplete();
                if (list != null && list.getList() != null) {
                    adapter.addData(list.getList());
                }
                // Example: a response with isLastPage true sets lastPage, and this turns load-more
                // off so no further pages are asked for.
                adapter.setEnableLoadMore(!lastPage);
            }

            @Override
            public void onError(String code, String message, String data) {
                // The failed page is asked for again at the next load-more.
                if (pageIndex > 1) {
                    // Example: a failure on page 3 sets pageIndex to 2; a failure on page 1 leaves
                    // it at 1.
                    pageIndex--;
                }
                // Without this, the loading footer would stay active after the failure.
                adapter.loadMoreComplete();
                ToastUtils.showToast(RingListDetailsActivity.this, message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2002 is handled, and only when a set operation has already created the
        // manager.
        if (requestCode == 2002) {
            if (operationManager != null) {
                operationManager.prepareAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateRingListDetails event) {
        // operationType 1 closes the screen; any other type with non-null details replaces the
        // stored details and redraws the header.
        if (event.operationType == 1) {
            finish();
        } else {
            if (event.ringListDetails != null) {
                ringListDetails = event.ringListDetails;
                bindDetails();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateCollectStatus eventBean) {
        if (adapter.data == null || eventBean == null) return;
        // Only type 2 events are handled; the first row whose id matches gets the new like flag,
        // and the loop stops there.
        if (eventBean.type == 2) {
            for (int i = 0; i < adapter.data.size(); i++) {
                if (eventBean.id.equals(adapter.data.get(i).getId())) {
                    adapter.data.get(i).setLike(eventBean.isCollect);
                    break;
                }
            }
        }
    }
}
