/*
 * Plays a video file as a live wallpaper, muted and looped. Each engine registers a reload
 * receiver in onCreate and builds a MediaPlayer on the wallpaper surface once the surface exists.
 * It pauses and resumes that player as visibility changes, and releases it when the surface or the
 * engine goes away. play always releases any earlier player before making one, so an engine holds
 * at most one. release checks for null and clears the field, so calling it twice does nothing
 * more.
 */
package com.alvavel.daquan.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Live wallpaper that plays getExternalFilesDir("")/wallpaper.mp4 muted and looped. A broadcast
 * of ACTION_RELOAD makes each running engine start the file again.
 */
public class VideoLiveWallpaper extends WallpaperService {
    public static final String ACTION_RELOAD = "com.alvavel.daquan.action.RELOAD_WALLPAPER";

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;
        /**
         * Each engine owns its own receiver instance, so the unregisterReceiver in onDestroy
         * removes only this engine's registration.
         */
        public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Rebuilds the player from the file as it is now, so a replaced wallpaper.mp4
                // takes effect.
                play(getSurfaceHolder());
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            registerReceiver(reloadReceiver, new IntentFilter(ACTION_RELOAD));
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            play(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // There is no player when the file was missing or preparing failed, so visibility
            // changes are ignored until a later play succeeds.
            if (mediaPlayer == null) return;
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // The player draws onto this surface, so it is dropped with it; onSurfaceCreated
            // builds a new one when a surface returns.
            release();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver(reloadReceiver);
            release();
        }

        public void play(SurfaceHolder holder) {
            // Releasing first keeps a reload from leaving the previous player alive next to the
            // new one.
            release();
            File file = new File(getExternalFilesDir(""), "wallpaper.mp4");
            if (!file.exists()) return;
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0f, 0f);
                // prepare blocks until the file is ready. It has to follow setDataSource and come
                // before start.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // A failure at any step leaves a half-built player. Releasing it returns the
                // engine to the no-player state the other callbacks handle.
                release();
            }
        }

        public void release() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
