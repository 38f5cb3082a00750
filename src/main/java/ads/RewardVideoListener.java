/*
 * Receives the result of the reward ad load started by requestAction: a load error or an ad that
 * is not ready reports callback.error but still runs the action, so the user gets the resource
 * without watching; a ready ad gets a RewardInteractionListener and is shown.
 */
package ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.userstore.LocalDataStore;

public class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    public final AdWallpaperManager manager;

    public RewardVideoListener(AdWallpaperManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        // error comes first and onComplete or the download follows, so callers see both events for
        // a failed load.
        if (manager.callback != null) manager.callback.error();
        if (manager.loadingDialog != null) manager.loadingDialog.dialog.dismiss();
        if (manager.callback != null) {
            manager.callback.onComplete();
        } else {
            manager.downloadAndApply();
        }
        // Runs after the download has started for a download request; the resource is removed from
        // the audio history.
        if (manager.actionType == 5) {
            LocalDataStore.removeAudioHistory(manager.context, manager.resourceId);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        manager.rewardAd = ad;

        // Not ready is handled like a load error except that the audio history is left untouched.
        if (!manager.rewardAd.getMediationManager().isReady()) {
            if (manager.callback != null) {
                manager.callback.error();
            }
            if (manager.loadingDialog != null) manager.loadingDialog.dialog.dismiss();

            if (manager.callback != null) {
                manager.callback.onComplete();
            } else {
                manager.downloadAndApply();
            }
            return;
        }
        manager.rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(manager));
        // The ad is shown on the manager's context cast to Activity; later events arrive in
        // RewardInteractionListener.
        manager.rewardAd.showRewardVideoAd((android.app.Activity) manager.context);
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {

    }
}
