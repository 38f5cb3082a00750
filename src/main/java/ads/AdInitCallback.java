/*
 * Receives the ad SDK's initialization result and only logs it: success with the SDK's init flag,
 * failure with code and message.
 */
package ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdInitCallback implements TTAdSdk.InitCallback {

    @Override
    public void success() {
        Log.i("TTAdManagerHolder", "success: "+TTAdSdk.isInitSuccess());
    }

    @Override
    public void fail(int code, String msg) {
        Log.i("TTAdManagerHolder", "fail:  code = " + code + " msg = " + msg);
    }

}
