package app.main.core.ad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** Holds a page's loaded native ad until the page goes. */
public class NativeAdHolder {
    public TTNativeExpressAd ttNativeAd;
}
