/*
 * Shows whether the app may draw over other apps, opens the system page that grants this, and
 * offers a button that stops FloatWindowService and leaves the screen.
 */
package com.alvavel.daquan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alvavel.daquan.R;
import com.alvavel.daquan.service.FloatWindowService;

/**
 * Settings of the see-through lock screen (extra "mediaType"): grants the draw-over-apps
 * permission that FloatWindowService needs, or turns the overlay off.
 */
public class TransparentSettingActivity extends AppCompatActivity {
    public TextView tv_state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent_setting);
        tv_state = findViewById(R.id.tv_state);
        findViewById(R.id.tv_grant).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package: URI makes system settings open on this app's own overlay switch
                // rather than on the list of all apps.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops FloatWindowService and closes this screen in the same tap; the
                // draw-over-apps permission itself is left as it is.
                stopService(new Intent(TransparentSettingActivity.this, FloatWindowService.class));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // The check is done here and not in onCreate, so the text updates when the user comes back
        // from the system permission page.
        super.onResume();
        tv_state.setText(Settings.canDrawOverlays(this) ? R.string.transparent_on : R.string.transparent_need_permission);
    }
}
