/*
 * Runs music searches from a text field and lets the user like rows and start set operations. A
 * click on the search button calls searchMusic, which sends the trimmed text to ServerApi, parses
 * each returned JSON object into a MusicBean and fills musicList, the same list the adapter was
 * created with. The like handler reads musicList by row position, so it relies on the adapter
 * showing that list. onOperation, from OperationListener, first checks storage permissions and
 * shows the shared permission dialog if any is missing; only after both checks pass does it
 * forward to an AdWallpaperManager created on first use. prepareAd runs when a result for request
 * code 2002 arrives.
 */
package com.alvavel.daquan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.MusicListAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.SetOperationBean;
import com.alvavel.daquan.dialog.PermissionCheckDialog;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import ads.AdWallpaperManager;
import app.main.core.callback.OperationListener;
import app.account.flow.LikeResponseListener;
import app.account.flow.SearchResultClickListener;
import app.account.flow.SearchItemLongClickListener;
import app.account.flow.SearchMusicManageFilesPermissionListener;
import app.account.flow.SearchMusicStoragePermissionListener;
import app.account.flow.SearchTextWatcher;
import app.music.core.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchMusicActivity extends AppCompatActivity implements OperationListener {
    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;

    @BindView(R.id.et_search)
    public EditText et_search;


    public MusicListAdapter adapter;
    /**
     * The same instance is given to the adapter and refilled by each non-empty search result.
     */
    public ArrayList<MusicBean> musicList = new ArrayList<>();
    /**
     * One dialog instance is reused for both permission prompts, with its message and listener
     * changed before each show.
     */
    public PermissionCheckDialog permissionDialog;

    @Override
    public void onOperation(SetOperationBean setOperationBean) {
        // On Android 11 and later, all-files access is checked first; without it, a prompt that
        // setting a ringtone needs permission to modify all files is shown and this operation
        // ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            permissionDialog.setMessage("设置铃声需要允许写入，修改所有文件，才可继续使用");
            permissionDialog.setListener(new SearchMusicManageFilesPermissionListener(this));
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }
        // Either storage permission missing shows the media-library prompt and ends the operation.
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ||
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionDialog.setMessage("设置铃声需要访问媒体库权限，才可继续使用");
            permissionDialog.setListener(new SearchMusicStoragePermissionListener(this));
            permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }
        // Reached only after both permission checks pass.
        if (operationManager == null) {
            operationManager = new AdWallpaperManager(this);
        }
        operationManager.requestAction(setOperationBean.resourceId, setOperationBean.path, setOperationBean.operationType, setOperationBean.mediaType);
    }

    @OnClick({R.id.iv_back})
    public void clickBack(View v) {
        finish();
    }

    public AdWallpaperManager operationManager = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it for the keyboard, and keeps the keyboard hidden
        // when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(R.layout.activity_search_music);
        ButterKnife.bind(this);
        // Must exist before any set operation, because onOperation shows it.
        permissionDialog = new PermissionCheckDialog();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicListAdapter(musicList);
        recyclerView.setAdapter(adapter);
        et_search.addTextChangedListener(new SearchTextWatcher(this));
        adapter.onItemClickListener = new SearchResultClickListener(this);
        adapter.onItemLongClickListener = new SearchItemLongClickListener(this);
        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter quickAdapter, View v, int position) {
                // 2131296624 is the row's like button.
                if (v.getId() == 2131296624) {
                    MusicBean bean = musicList.get(position);
                    // Sends the opposite of the row's current like state: a liked song sends false
                    // and an unliked one sends true. The row position goes to the response
                    // listener.
                    ServerApi.addOperation(bean, !bean.isLike(), 2, new LikeResponseListener(SearchMusicActivity.this, position));
                }
                // Returning false here does not stop the handler from having sent the request.
                return false;
            }
        };


    }

    public final void searchMusic() {
        // Blank or whitespace-only text clears the list and sends no request.
        if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
            adapter.setNewData(null);
            return;
        }

        ServerApi.getResourcesBySearch(2, et_search.getText().toString().trim(), new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                JSONArray dataList = (JSONArray) data;
                // A null or empty result clears the shown list; musicList itself is only cleared
                // when results arrive.
                if (dataList != null && dataList.length() != 0) {
                    musicList.clear();
                    // A row that fails to parse is logged and skipped, so the list can end up
                    // shorter than the array.
                    for (int i = 0; i != dataList.length(); ++i) {
                        try {
                            JSONObject json = dataList.getJSONObject(i);
                            musicList.add(ToastUtils.fromJson(json.toString(), MusicBean.class));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The same musicList instance is handed back to the adapter, keeping the like
                    // handler's positions in line with the rows.
                    adapter.setNewData(musicList);
                } else {
                    adapter.setNewData(null);
                }
            }

            @Override
            public void onError(String code, String message, String data) {
                // A failed search empties the list and shows the server's message.
                adapter.setNewData(null);
                ToastUtils.showToast(SearchMusicActivity.this, message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2002 is handled, and only if a set operation already created the
        // manager.
        if (requestCode == 2002) {
            if (operationManager != null) {
                operationManager.prepareAd();
            }
        }
    }

}
