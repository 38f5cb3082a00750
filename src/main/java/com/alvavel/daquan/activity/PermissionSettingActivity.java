/*
 * Lists four runtime permissions with their current grant state and keeps that list up to date.
 * refreshPermissionList reads each grant with checkSelfPermission and rebuilds the list whenever
 * the activity resumes or a screen started through settingsLauncher returns a result. The first
 * pass creates the adapter, and later passes replace its data. PermissionAdapter draws one row per
 * PermissionInfo and attaches a toggle listener, and the title bar's close view gets its own click
 * listener.
 */
package com.alvavel.daquan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseViewHolder;

import app.account.flow.PermissionCloseClickListener;
import app.account.flow.PermissionToggleListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionSettingActivity extends AppCompatActivity {
    /**
     * Registered in the constructor because activity-result launchers must be registered before
     * the activity reaches STARTED; its callback logs the result code and re-reads every grant
     * state.
     */
    public ActivityResultLauncher<Intent> settingsLauncher;
    public PermissionAdapter adapter;

    public PermissionSettingActivity() {
        this.settingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Log.d("TAG", "onActivityResult: " + result.getResultCode());
                refreshPermissionList();
            }
        });
    }

    /**
     * Rebuilds all entries on each call instead of editing the old ones, so the rows always match
     * the current grants. The first call comes from onResume, after onCreate has set the content
     * view; it creates the adapter and binds it to the RecyclerView. Later calls pass the new list
     * to replaceData.
     */
    public final void refreshPermissionList() {
        ArrayList<PermissionInfo> list = new ArrayList<>();
        // Each entry's open flag is true only when checkSelfPermission returns PERMISSION_GRANTED,
        // so a denied or never-requested permission shows as off.
        list.add(new PermissionInfo(Manifest.permission.READ_EXTERNAL_STORAGE, "读取外部存储", "用于读取外部存储。", checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        list.add(new PermissionInfo(Manifest.permission.READ_PHONE_STATE, "读取手机状态", "用于读取手机状态。", checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED));
        list.add(new PermissionInfo(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入外部存储", "用于写入外部存储。", checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
        list.add(new PermissionInfo(Manifest.permission.CALL_PHONE, "来电管理", "用于来电设置。", checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED));

        for(int i = 0; i < list.size(); ++i) {
            Log.d("TAG", "permissionInfos: " + list.get(i));
        }

        // The null check stops the RecyclerView from getting a new adapter and layout manager on
        // every resume.
        if (this.adapter == null) {
            this.adapter = new PermissionAdapter(list);
            RecyclerView recyclerView = this.findViewById(2131297557);
            recyclerView.setAdapter(this.adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else {
            this.adapter.replaceData(list);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        this.setContentView(2131492914);
        View titleBar = this.findViewById(2131297330);
        titleBar.findViewById(2131297315).setOnClickListener(new PermissionCloseClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.refreshPermissionList();
    }

    public class PermissionAdapter extends BaseQuickAdapter<PermissionInfo, BaseViewHolder> {
        public PermissionAdapter(List<PermissionInfo> list) {
            super(2131493216, list);
        }

        @Override
        public void convert(BaseViewHolder holder, PermissionInfo info) {
            holder.setText(2131297752, info.describe);
            holder.setText(2131299043, info.tips);
            // The toggle's selected state mirrors the grant flag, and a fresh listener is attached
            // on each bind because recycled rows get rebound to other entries.
            holder.getView(2131296658).setSelected(info.open);
            holder.getView(2131296658).setOnClickListener(new PermissionToggleListener(this));
        }
    }

    public class PermissionInfo {
        public String describe;
        public String name;
        public String tips;
        /**
         * Grant state captured when the list was built; it does not follow later permission
         * changes until refreshPermissionList runs again.
         */
        public boolean open;

        public PermissionInfo(String name, String describe, String tips, boolean open) {
            this.name = name;
            this.describe = describe;
            this.tips = tips;
            this.open = open;
        }

        @Override
        public String toString() {
            return "PermissionInfo{name='" + name + '\'' + ", describe='" + describe + '\'' + ", tips='" + tips + '\''
                    + ", isOpen=" + open + '}';
        }
    }
}
