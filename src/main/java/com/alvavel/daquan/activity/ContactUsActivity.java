/*
 * A BaseActivity screen that fills the shared text-page layout with the contact QQ group number.
 */
package com.alvavel.daquan.activity;

import android.widget.TextView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;

/**
 * Shows the QQ group where users reach the team.
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    public void setupViews() {
        // The title goes through BaseActivity; the body line is the prefix joined with the
        // qq_number string resource.
        setTitleText("联系我们");
        ((TextView) findViewById(R.id.content_text)).setText("QQ群：" + getString(R.string.qq_number));
    }
}
