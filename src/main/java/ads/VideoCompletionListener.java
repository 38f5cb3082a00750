package ads;

import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the end of playback to the feed ad's custom video reporting. Does nothing when the host
 * has no customizeVideo attached.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final /* synthetic */ FeedAdView host;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        FeedAdView host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        TTFeedAd.CustomizeVideo customizeVideo = host.customizeVideo;
        if (customizeVideo != null) {
            customizeVideo.reportVideoFinish();
        }
    }

    public /* synthetic */ VideoCompletionListener(FeedAdView feedAdView) {
        this.host = feedAdView;
    }
}
