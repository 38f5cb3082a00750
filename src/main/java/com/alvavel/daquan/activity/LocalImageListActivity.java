package com.alvavel.daquan.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.LocalImageListAdapter;
import com.alvavel.daquan.base.BaseActivity;
import com.alvavel.daquan.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.account.flow.LocalImageSetupRunnable;
import app.userstore.LocalDataStore;

/**
 * The images kept on this device (the download history that LocalDataStore records) in a grid;
 * a tap opens ImageDetailsActivity on that image.
 */
public class LocalImageListActivity extends BaseActivity {
    public LocalImageListAdapter adapter;
    public ArrayList<MediaDetailsInfo> imageList = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_image_list;
    }

    @Override
    public void setupViews() {
        setTitleText("本地图片");
        recyclerView = findViewById(R.id.recyclerView);
        ArrayList<MediaDetailsInfo> history = LocalDataStore.getVideoHistory(this);
        if (history != null) {
            imageList.addAll(history);
        }
        runOnUiThread(new LocalImageSetupRunnable(this));
    }
}
