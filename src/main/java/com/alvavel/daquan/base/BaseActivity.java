package com.alvavel.daquan.base;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvavel.daquan.R;

/**
 * Base of the simple screens: sets the layout from getLayoutId, binds its ButterKnife views, then
 * lets the screen set up its views (setTitleText fills the layout's R.id.title).
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setupViews();
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
