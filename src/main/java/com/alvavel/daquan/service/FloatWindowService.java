/*
 * Shows one picture or video as a half-transparent, full-screen overlay that also shows over the
 * lock screen. onStartCommand checks the intent and the overlay permission and removes any earlier
 * overlay. It then builds an ImageView or a VideoView from mediaType and path and adds it with
 * overlayParams. LockScreenWindowService also uses the static overlayParams and mutedLoopingVideo.
 */
package com.alvavel.daquan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * The see-through lock screen: a full-screen, half-transparent overlay of the picture (mediaType
 * 1) or the looping muted video (mediaType 0) at "path". Touches pass through it
 * (action_full_screen_touch_disable). Needs the draw-over-apps permission; without it the service
 * stops.
 */
public class FloatWindowService extends Service {
    /**
     * The overlay currently on screen, or null; removeWindow uses it to take the old view off
     * before a new one goes up.
     */
    public View windowView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing overlay permission stops the service; START_NOT_STICKY keeps
        // the system from restarting it after a kill.
        if (intent == null || !Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Removing first makes a second start replace the overlay instead of stacking another
        // window.
        removeWindow();
        String path = intent.getStringExtra("path");
        // A missing mediaType extra counts as 1, the picture.
        if (intent.getIntExtra("mediaType", 1) == 1) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // decodeFile returns null for a missing or unreadable file, which leaves an empty
            // image view.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            windowView = imageView;
        } else {
            windowView = mutedLoopingVideo(this, path);
        }
        windowView.setAlpha(0.5f);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(windowView, overlayParams(intent.getAction()));
        return START_NOT_STICKY;
    }

    /**
     * Full-screen overlay parameters; action_full_screen_touch_disable makes the window let every
     * touch through.
     */
    public static WindowManager.LayoutParams overlayParams(String action) {
        // From Android O on, apps may only add TYPE_APPLICATION_OVERLAY windows, so TYPE_PHONE is
        // used only below it. FLAG_NOT_FOCUSABLE leaves key input to the window beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
        // A null action keeps the window touchable.
        if ("action_full_screen_touch_disable".equals(action)) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        return params;
    }

    /** A started video view that plays the file at path over and over, without sound. */
    public static VideoView mutedLoopingVideo(Context context, String path) {
        VideoView videoView = new VideoView(context);
        videoView.setVideoPath(path);
        // Looping and volume are set once the player is prepared, since the MediaPlayer only
        // exists then.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.setVolume(0f, 0f);
            }
        });
        // start() here only records the request to play; VideoView begins playing once preparation
        // ends.
        videoView.start();
        return videoView;
    }

    public void removeWindow() {
        if (windowView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(windowView);
            // Clearing the field makes a repeated call do nothing.
            windowView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeWindow();
    }
}
