package ads

import app.core.util.common.ScreenUtils
import com.bytedance.sdk.openadsdk.TTAdDislike

/** The dislike dialog's answers for a feed ad: a chosen reason takes the ad's view away. */
class DislikeInteractionCallback(private val host: FeedAdView) : TTAdDislike.DislikeInteractionCallback {
    override fun onShow() {
    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        ScreenUtils.removeFromParent(host)
    }

    override fun onCancel() {
    }
}
