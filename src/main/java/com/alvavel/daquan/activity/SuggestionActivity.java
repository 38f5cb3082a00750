package com.alvavel.daquan.activity;

import android.widget.TextView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;

/**
 * Tells where complaints and suggestions go: the QQ group that Contact us shows (the app has no
 * call that delivers them).
 */
public class SuggestionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    public void setupViews() {
        setTitleText("投诉建议");
        ((TextView) findViewById(R.id.content_text)).setText("投诉和建议请发到QQ群：" + getString(R.string.qq_number));
    }
}
