/*
 * setupViews reads the stored app config once and sets the three check boxes from it. It then
 * hands this activity and that same info object to the save listener. The header shows the app
 * name followed by the version code.
 */
package com.alvavel.daquan.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;
import com.alvavel.daquan.bean.MyAppServerConfigInfo;
import com.alvavel.daquan.net.utils.AppUtils;

import app.account.flow.AboutUsSaveClickListener;
import app.account.flow.DeleteUserClickListener;
import app.userstore.LocalDataStore;

/**
 * About the app, with the stored app config's switches (sign member, ad close, migu); save keeps
 * them, and the user can be deleted.
 */
public class AboutUsActivity extends BaseActivity {
    public CheckBox rb_qianyue;
    public CheckBox rb_ad_close;
    public CheckBox rb_migu_open;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void setupViews() {
        setTitleText("关于软件");
        ((TextView) findViewById(R.id.version_text)).setText(getString(R.string.app_name) + " v" + AppUtils.getVersionCode(this));
        MyAppServerConfigInfo info = LocalDataStore.getAppConfig(this);
        rb_qianyue = findViewById(R.id.rb_qianyue);
        rb_ad_close = findViewById(R.id.rb_ad_close);
        rb_migu_open = findViewById(R.id.rb_migu_open);
        // Each box reads a different field with a different test. rb_qianyue is checked when
        // signMemStatus is 0, rb_ad_close when value is 1, and rb_migu_open when provinceStatus is
        // 1. For example, a config with signMemStatus 1, value 1 and provinceStatus 0 checks only
        // rb_ad_close.
        rb_qianyue.setChecked(info.signMemStatus == 0);
        rb_ad_close.setChecked(info.value == 1);
        rb_migu_open.setChecked(info.provinceStatus == 1);
        findViewById(R.id.save_button).setOnClickListener(new AboutUsSaveClickListener(this, info));
        findViewById(R.id.delete_user_button).setOnClickListener(new DeleteUserClickListener(this));
    }
}
