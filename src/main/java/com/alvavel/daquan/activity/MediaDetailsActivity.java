package com.alvavel.daquan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.SetOperationBean;
import com.alvavel.daquan.fragment.MediaFragment;

import java.util.ArrayList;

import ads.AdWallpaperManager;
import app.main.core.callback.OperationListener;

/**
 * The media pager screen: shows MediaFragment over the list it is started with, from position on.
 * The pages' operations (wallpaper, caller-show video, ringtone, download, share) run through
 * AdWallpaperManager.
 */
public class MediaDetailsActivity extends AppCompatActivity implements OperationListener {
    public MediaFragment mediaFragment;
    public ArrayList<MediaDetailsInfo> mediaList;
    public int currentPosition;
    public AdWallpaperManager operationManager = null;

    /**
     * type: 0 videos, 1 wallpapers. page is the list's last loaded page (-1: no paging or refresh),
     * categoryId the category its pages come from.
     */
    public static void start(Activity activity, int type, ArrayList<MediaDetailsInfo> list, int position, int page, int categoryId) {
        Intent intent = new Intent(activity, MediaDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list", list);
        intent.putExtra("position", position);
        intent.putExtra("page", page);
        intent.putExtra("categoryId", categoryId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_module);
        mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getSerializableExtra("list");
        currentPosition = getIntent().getIntExtra("position", 0);
        mediaFragment = new MediaFragment();
        mediaFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mediaFragment).commit();
    }

    @Override
    public void onOperation(SetOperationBean operationBean) {
        if (operationManager == null) {
            operationManager = new AdWallpaperManager(this);
        }
        operationManager.requestAction(operationBean.resourceId, operationBean.path, operationBean.operationType, operationBean.mediaType);
    }

    /** Sets the shown page as wallpaper, as the pager's own wallpaper button does. */
    public void handleMediaAction() {
        mediaFragment.clickView(findViewById(R.id.iv_set_wallpaper));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2002 && operationManager != null) {
            operationManager.prepareAd();
        }
    }
}
