/*
 * Tells the host FeedAdView's CustomizeVideo that the video finished when the MediaPlayer
 * completes, and does nothing while no CustomizeVideo is set.
 */
package ads;

import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FeedAdView host;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        TTFeedAd.CustomizeVideo customizeVideo = host.customizeVideo;
        if (customizeVideo != null) {
            customizeVideo.reportVideoFinish();
        }
    }

    public VideoCompletionListener(FeedAdView feedAdView) {
        this.host = feedAdView;
    }
}
