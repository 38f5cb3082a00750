/*
 * Handles events of the full-screen ad shown by AdWallpaperManager.loadInsertAd: show and click
 * report the ad's eCPM, and close removes the activity's ActivityCache entry and calls the
 * manager's callback.success; video completion and skip do nothing.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.music.core.userstore.ActivityCache;
import app.music.core.util.ToastUtils;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final AdWallpaperManager manager;

    public FullScreenInteractionListener(AdWallpaperManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShow() {
        // Show passes 0 as the last argument and a click passes 1, with 4 as the type in both.
        if (manager.fullScreenAd.getMediationManager() != null) {
            // 获取广告价格
            ToastUtils.reportEcpm(null, manager.fullScreenAd.getMediationManager().getShowEcpm(), 4, 0);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (manager.fullScreenAd.getMediationManager() != null) {
            // 获取广告价格
            ToastUtils.reportEcpm(null, manager.fullScreenAd.getMediationManager().getShowEcpm(), 4, 1);
        }
    }

    @Override
    public void onAdClose() {
        // Removes the key by the same local class name that loadInsertAd recorded, using the
        // manager's context as an Activity.
        ActivityCache.remove(((android.app.Activity) manager.context).getLocalClassName());
        if (manager.callback != null) manager.callback.success();
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onSkippedVideo() {
    }
}
