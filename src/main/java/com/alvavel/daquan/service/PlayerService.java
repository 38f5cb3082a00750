/*
 * Plays one track at a time through a single MediaPlayer and answers control broadcasts from this
 * app. play() resets the player and prepares it asynchronously. The prepared listener then starts
 * playback and the progress loop, which broadcasts position and duration every 500 ms while
 * playing. prepared guards the calls that need a ready player. Completion, next and previous all
 * go through playNext over the stored play list.
 */
package com.alvavel.daquan.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.alvavel.daquan.bean.MusicBean;

import java.util.ArrayList;

import app.userstore.LocalDataStore;

/**
 * 音乐播放服务：接收 MUSIC_CONTROL_* 广播控制播放，播放中发送 MUSIC_AUTO_* 广播（进度、暂停、出错、换曲）。
 * 播放列表取自 LocalDataStore.getAudioPlayList。
 */
public class PlayerService extends Service {

    /**
     * The track last handed to play(); it stays set after an error, so a later PLAY loads it
     * again.
     */
    public static MusicBean playingMusic;
    /**
     * 0 单曲循环, 1 顺序播放（到末尾停止）, 2 列表循环
     */
    public static int loopType = 0;

    private static final long PROGRESS_INTERVAL = 500;

    private MediaPlayer mediaPlayer;
    /**
     * True only between a finished prepare and the next reset or error; start, pause, seekTo and
     * the progress task check it first.
     */
    private boolean prepared = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while playing, so a pause or the end of the track stops
            // the loop.
            if (prepared && mediaPlayer.isPlaying()) {
                Intent intent = new Intent("MUSIC_AUTO_PLAYING");
                intent.putExtra("MUSIC_PARAMS_CURRENT_PROGRESS", mediaPlayer.getCurrentPosition());
                intent.putExtra("MUSIC_PARAMS_CURRENT_DURATION", mediaPlayer.getDuration());
                sendBroadcast(intent);
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the listed actions, so the action is never null here.
            switch (intent.getAction()) {
                case "MUSIC_CONTROL_PLAY_NEW":
                    play((MusicBean) intent.getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA"));
                    break;
                case "MUSIC_CONTROL_PLAY":
                    if (prepared) {
                        mediaPlayer.start();
                        startProgress();
                    } else if (playingMusic != null) {
                        play(playingMusic);
                    }
                    break;
                case "MUSIC_CONTROL_PAUSE":
                    if (prepared && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    handler.removeCallbacks(progressTask);
                    sendBroadcast(new Intent("MUSIC_AUTO_PAUSE"));
                    break;
                case "MUSIC_CONTROL_PLAY_GO_NEXT":
                    playNext(1, true);
                    break;
                case "MUSIC_CONTROL_PLAY_GO_FRONT":
                    playNext(-1, true);
                    break;
                case "MUSIC_CONTROL_PLAY_LOOP_TYPE":
                    loopType = intent.getIntExtra("MUSIC_PARAMS_LOOP_TYPE", loopType);
                    break;
                case "MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS":
                    if (prepared) {
                        mediaPlayer.seekTo(intent.getIntExtra("MUSIC_PARAMS_SET_PROGRESS", 0));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            startProgress();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            // Mode 0 replays the same track; mode 1 moves on without wrapping, so the last track
            // ends playback; mode 2 wraps to the first track.
            if (loopType == 0) {
                mp.seekTo(0);
                mp.start();
                startProgress();
            } else {
                playNext(1, loopType == 2);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            sendError("播放出错(" + what + ")");
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and move on to the next track.
            return true;
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_CONTROL_PLAY_NEW");
        filter.addAction("MUSIC_CONTROL_PLAY");
        filter.addAction("MUSIC_CONTROL_PAUSE");
        filter.addAction("MUSIC_CONTROL_PLAY_GO_NEXT");
        filter.addAction("MUSIC_CONTROL_PLAY_GO_FRONT");
        filter.addAction("MUSIC_CONTROL_PLAY_LOOP_TYPE");
        filter.addAction("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS");
        // RECEIVER_NOT_EXPORTED limits control to broadcasts from this app.
        ContextCompat.registerReceiver(this, controlReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void play(MusicBean musicBean) {
        if (musicBean == null) {
            return;
        }
        playingMusic = musicBean;
        // prepared is cleared before reset, so controls that arrive during preparation leave the
        // player alone.
        prepared = false;
        handler.removeCallbacks(progressTask);
        // The new-track broadcast goes out before loading, so listeners learn of the track even if
        // loading fails.
        Intent intent = new Intent("MUSIC_AUTO_PLAY_NEW");
        intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", musicBean);
        sendBroadcast(intent);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(musicBean.getAudioUrl());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            sendError(e.getMessage());
        }
    }

    /**
     * 按播放列表前后移动 step 首；wrap 为 false 时越过列表两端即停止。
     */
    private void playNext(int step, boolean wrap) {
        ArrayList<MusicBean> list = LocalDataStore.getAudioPlayList(this);
        if (list == null || list.isEmpty()) {
            return;
        }
        // If the current track is not in the list, index stays -1, so a step of 1 lands on the
        // first entry.
        int index = -1;
        for (int i = 0; playingMusic != null && i < list.size(); i++) {
            if (list.get(i).getId().equals(playingMusic.getId())) {
                index = i;
                break;
            }
        }
        int next = index + step;
        if (next < 0 || next >= list.size()) {
            if (!wrap) {
                sendBroadcast(new Intent("MUSIC_AUTO_PAUSE"));
                return;
            }
            // Example with 3 tracks: from index 2, step 1 gives 3, which wraps to (3 + 3) % 3 = 0;
            // from index 0, step -1 gives -1, which wraps to 2. Adding the size first keeps the
            // result non-negative.
            next = (next + list.size()) % list.size();
        }
        play(list.get(next));
    }

    private void startProgress() {
        // Removing first keeps a single progress loop; two posted tasks would each broadcast every
        // 500 ms.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void sendError(String message) {
        prepared = false;
        handler.removeCallbacks(progressTask);
        Intent intent = new Intent("MUSIC_AUTO_PLAY_ERROR");
        intent.putExtra("MUSIC_PARAMS_ERROR_MESSAGE", message);
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Callbacks are removed before release, so the progress task never touches a released
        // player.
        handler.removeCallbacks(progressTask);
        unregisterReceiver(controlReceiver);
        mediaPlayer.release();
        super.onDestroy();
    }
}
