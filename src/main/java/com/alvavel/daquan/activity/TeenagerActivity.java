package com.alvavel.daquan.activity;

import android.widget.TextView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;

/**
 * Tells what teenager mode is.
 */
public class TeenagerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    public void setupViews() {
        setTitleText("青少年模式");
        ((TextView) findViewById(R.id.content_text)).setText("青少年模式下，每日使用时长受限，部分内容不可见。");
    }
}
