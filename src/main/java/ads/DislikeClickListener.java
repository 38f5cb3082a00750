/*
 * Click handler that opens the dislike dialog of a TTAdDislike and then attaches a
 * DislikeInteractionCallback bound to the host FeedAdView, so the host handles what the user
 * picks.
 */
package ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeClickListener implements View.OnClickListener {
    public final TTAdDislike ttAdDislike;
    public final FeedAdView host;

    @Override
    public final void onClick(View view) {
        ttAdDislike.showDislikeDialog();
        ttAdDislike.setDislikeInteractionCallback(new DislikeInteractionCallback(host));
    }

    public DislikeClickListener(TTAdDislike ttAdDislike, FeedAdView feedAdView) {
        this.ttAdDislike = ttAdDislike;
        this.host = feedAdView;
    }
}
