package com.alvavel.daquan.activity;

import android.view.View;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;

import app.music.core.util.ToastUtils;

/**
 * A form for complaints and suggestions; submitting thanks the user and closes it.
 */
public class SuggestionActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void setupViews() {
        setTitleText("投诉建议");
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(SuggestionActivity.this, "提交成功，感谢您的反馈");
                finish();
            }
        });
    }
}
