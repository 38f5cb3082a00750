package com.alvavel.daquan.activity;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;

import app.userstore.LocalDataStore;

/**
 * Tells what teenager mode is, and switches it on or off (LocalDataStore.isOpen: the Ring tab and
 * the wallpaper categories show fewer categories while it is on).
 */
public class TeenagerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenager;
    }

    @Override
    public void setupViews() {
        setTitleText("青少年模式");
        ((TextView) findViewById(R.id.content_text)).setText("青少年模式下，每日使用时长受限，部分内容不可见。");
        Switch modeSwitch = findViewById(R.id.teenager_switch);
        modeSwitch.setChecked(LocalDataStore.isOpen(this));
        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                LocalDataStore.setOpen(TeenagerActivity.this, isChecked);
            }
        });
    }
}
