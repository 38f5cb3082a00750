package ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.VideoView
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * A feed ad's view. It plays the ad's own video in videoView and reports its end and its errors to
 * the ad's custom video reporting (customizeVideo, set with the ad).
 */
class FeedAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField
    var customizeVideo: TTFeedAd.CustomizeVideo? = null

    @JvmField
    var videoView: VideoView? = VideoView(context)

    init {
        addView(videoView)
        videoView!!.setOnCompletionListener(VideoCompletionListener(this))
        videoView!!.setOnErrorListener(VideoErrorListener(this))
    }
}
