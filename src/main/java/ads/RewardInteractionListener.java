/*
 * Drives a shown reward video for an AdWallpaperManager: on show it reports eCPM, dismisses the
 * loading dialog and starts the wait-toast loop, onRewardArrived records whether the reward is
 * valid, and on close the manager's action runs only if that flag is set.
 */
package ads;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.userstore.LocalDataStore;
import app.music.core.util.ToastUtils;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final AdWallpaperManager manager;

    public RewardInteractionListener(AdWallpaperManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShow() {
        if (manager.rewardAd.getMediationManager() != null) {
            // 获取广告价格
            ToastUtils.reportEcpm(null, manager.rewardAd.getMediationManager().getShowEcpm(), 3, 0);
        }

        // Dismissed here because the ad is now covering the screen; the wait toast starting next
        // reminds the user to keep watching.
        if (manager.loadingDialog != null) manager.loadingDialog.dialog.dismiss();
        AdWallpaperManager.showWaitToast(manager);
    }

    @Override
    public void onAdVideoBarClick() {
        if (manager.rewardAd.getMediationManager() != null) {
            // 获取广告价格
            ToastUtils.reportEcpm(null, manager.rewardAd.getMediationManager().getShowEcpm(), 3, 1);
        }
    }

    @Override
    public void onAdClose() {
        // A granted reward gives success followed by onComplete, or the download when no callback
        // is set.
        if (manager.rewardGranted) {
            if (manager.callback != null) {
                manager.callback.success();
            }
        }

        if (manager.rewardGranted) {
            if (manager.callback != null) {
                manager.callback.onComplete();
            } else {
                manager.downloadAndApply();
            }
        } else {
            // With no reward a download request (actionType 5) removes the resource from the audio
            // history instead, and nothing is downloaded.
            if (manager.actionType == 5) {
                LocalDataStore.removeAudioHistory(manager.context, manager.resourceId);
            }
        }

        // Setting adClosed stops the timer from showing another wait toast, and the current one is
        // cancelled at once.
        manager.adClosed = true;
        if (manager.toast != null) {
            manager.toast.cancel();
        }
    }

    @Override
    public void onVideoComplete() {
        // The action waits for onAdClose, which runs it once and only when the reward was granted.
    }

    /**
     * A playback error reports callback.error and dismisses the dialog but does not run the
     * action, unlike a load error in RewardVideoListener.
     */
    @Override
    public void onVideoError() {
        if (manager.callback != null) {
            manager.callback.error();
        }
        if (manager.loadingDialog != null)
            manager.loadingDialog.dialog.dismiss();
        if (manager.actionType == 5) {
            LocalDataStore.removeAudioHistory(manager.context, manager.resourceId);
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        Log.e("Wallpaper", "reward onRewardArrived:" + isRewardValid);
        // Overwritten on each call, so a later call with an invalid reward clears an earlier valid
        // one.
        manager.rewardGranted = isRewardValid;
    }
}
