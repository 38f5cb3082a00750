package app.account.flow;

import com.alvavel.daquan.activity.HomeSplashActivity;

import app.trackz.sdk.TrackZManager;

/**
 * Only keeps the splash activity for TrackZManager splash callbacks. It declares no methods of its
 * own.
 */
public final class HomeSplashListener implements TrackZManager.SplashCallback {
    public final HomeSplashActivity activity;

    public HomeSplashListener(HomeSplashActivity activity) {
        this.activity = activity;
    }
}
