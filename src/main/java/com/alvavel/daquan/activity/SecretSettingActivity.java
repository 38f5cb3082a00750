/*
 * A BaseActivity screen titled for privacy settings, with one button that opens the permission
 * list.
 */
package com.alvavel.daquan.activity;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;

import app.account.flow.SecretSettingPermissionClickListener;

/**
 * Privacy settings: its entry opens the permission list.
 */
public class SecretSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_secret_setting;
    }

    @Override
    public void setupViews() {
        setTitleText("隐私设置");
        // The click handling is a separate listener class holding this activity.
        findViewById(R.id.permission_setting_button).setOnClickListener(new SecretSettingPermissionClickListener(this));
    }
}
