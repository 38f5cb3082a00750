package ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the feed ad's dislike dialog when the dislike view is clicked.
 */
public final class DislikeClickListener implements View.OnClickListener {
    public final /* synthetic */ TTAdDislike $ttAdDislike;
    public final /* synthetic */ FeedAdView host;

    @Override
    public final void onClick(View view) {
        TTAdDislike tTAdDislike = this.$ttAdDislike;
        FeedAdView host = this.host;
        Intrinsics.checkNotNullParameter(tTAdDislike, "$ttAdDislike");
        Intrinsics.checkNotNullParameter(host, "this$0");
        tTAdDislike.showDislikeDialog();
        // The interaction callback is set again on every click, always bound to the same host
        // view.
        tTAdDislike.setDislikeInteractionCallback(new DislikeInteractionCallback(host));
    }

    public /* synthetic */ DislikeClickListener(TTAdDislike tTAdDislike, FeedAdView feedAdView) {
        this.$ttAdDislike = tTAdDislike;
        this.host = feedAdView;
    }
}
