package com.alvavel.daquan.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * The video lock screen: each time the screen goes off, a full-screen window plays the looping
 * muted video at "path" over the lock screen, until the user unlocks. With
 * action_full_screen_touch_disable, touches pass through to the lock screen below. Needs the
 * draw-over-apps permission; without it the service stops.
 */
public class LockScreenWindowService extends Service {
    public String path;
    public String action;
    public VideoView videoView;
    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                showWindow();
            } else {
                removeWindow();
            }
        }
    };
    public boolean receiverRegistered = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        path = intent.getStringExtra("path");
        action = intent.getAction();
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(screenReceiver, filter);
            receiverRegistered = true;
        }
        return START_STICKY;
    }

    public void showWindow() {
        removeWindow();
        videoView = FloatWindowService.mutedLoopingVideo(this, path);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(videoView, FloatWindowService.overlayParams(action));
    }

    public void removeWindow() {
        if (videoView != null) {
            videoView.stopPlayback();
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(videoView);
            videoView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(screenReceiver);
        }
        removeWindow();
    }
}
