package com.alvavel.daquan.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alvavel.daquan.bean.SetOperationBean;

import ads.AdWallpaperManager;
import app.main.core.callback.OperationListener;

/**
 * Shows the fragment whose class name the intent carries under "fragmentName", as
 * call.middle.ModuleActivity does for its fragments, with the intent's extras as its arguments:
 * the home pages (HomeFragment) and the wallpaper categories (CategoryMiddleFragment), which no
 * other screen hosts. The actions of
 * their media pages go through AdWallpaperManager.
 */
public class FragmentHostActivity extends AppCompatActivity implements OperationListener {
    public AdWallpaperManager operationManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra("fragmentName"));
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onOperation(SetOperationBean bean) {
        if (operationManager == null) {
            operationManager = new AdWallpaperManager(this);
        }
        operationManager.requestAction(bean.resourceId, bean.path, bean.operationType, bean.mediaType);
    }

    /** Back from the VIP page (2002): the pending action goes on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2002 && operationManager != null) {
            operationManager.prepareAd();
        }
    }
}
