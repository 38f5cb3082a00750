/*
 * Reports MediaPlayer errors to the host FeedAdView's CustomizeVideo with the video view's current
 * position and the what and extra codes; nothing is reported while no CustomizeVideo is set.
 */
package ads;

import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final FeedAdView host;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        TTFeedAd.CustomizeVideo customizeVideo = host.customizeVideo;
        if (customizeVideo != null) {
            customizeVideo.reportVideoError(host.videoView.getCurrentPosition(), what, extra);
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call any
        // OnCompletionListener set on the same player.
        return false;
    }

    public VideoErrorListener(FeedAdView feedAdView) {
        this.host = feedAdView;
    }
}
