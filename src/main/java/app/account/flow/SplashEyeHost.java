package app.account.flow;

import com.alvavel.daquan.activity.HomeSplashActivity;
import com.bytedance.sdk.openadsdk.CSJSplashAd;

import ads.SplashAdManager;

/**
 * The splash screen's side of the click-eye animation: the splash ad that shrinks into the corner
 * and the splash activity whose container takes it.
 */
public class SplashEyeHost implements SplashAdManager.ClickEyeCallback {
    public final CSJSplashAd splashAd;
    public final HomeSplashActivity activity;

    public SplashEyeHost(CSJSplashAd splashAd, HomeSplashActivity activity) {
        this.splashAd = splashAd;
        this.activity = activity;
    }
}
