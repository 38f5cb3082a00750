/*
 * Restarts the activity's videoView from position 0 each time the MediaPlayer reports completion,
 * so the video plays over and over.
 */
package app.account.flow;

import android.media.MediaPlayer;

import com.alvavel.daquan.activity.BecomeVipNewActivity;

/**
 * 视频播放结束后从头循环播放
 */
public class BecomeVipVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BecomeVipNewActivity activity;

    public BecomeVipVideoCompletionListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.seekTo(0);
        activity.videoView.start();
    }
}
