package ads;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards player errors to the feed ad's custom video reporting, along with the playback position
 * and both MediaPlayer error codes unchanged. Does nothing when the host has no customizeVideo.
 */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final /* synthetic */ FeedAdView host;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i2, int i3) {
        FeedAdView host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        TTFeedAd.CustomizeVideo customizeVideo = host.customizeVideo;
        if (customizeVideo != null) {
            VideoView videoView = host.videoView;
            Intrinsics.checkNotNull(videoView);
            customizeVideo.reportVideoError(videoView.getCurrentPosition(), i2, i3);
        }
        // Returning false lets MediaPlayer go on to call its OnCompletionListener after the error.
        return false;
    }

    public /* synthetic */ VideoErrorListener(FeedAdView feedAdView) {
        this.host = feedAdView;
    }
}
