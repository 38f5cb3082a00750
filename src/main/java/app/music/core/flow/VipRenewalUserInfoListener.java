/*
 * Both callbacks post their work to the UI thread through runOnUiThread rather than acting inline;
 * the data object passes to VipResultRunnable as received, uncast.
 */
package app.music.core.flow;

import com.alvavel.daquan.activity.VipRenewalActivity;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.account.flow.VipFinishRunnable;
import app.account.flow.VipResultRunnable;

/**
 * After a payment: the refetched user is stored (VipResultRunnable); without it the page just
 * closes (VipFinishRunnable).
 */
public final class VipRenewalUserInfoListener implements OnResponseListener {
    public final VipRenewalActivity activity;

    public VipRenewalUserInfoListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.runOnUiThread(new VipResultRunnable(data, activity));
    }

    @Override
    public void onError(String code, String message, String data) {
        // The error's code and message are dropped; the page closes without a toast.
        activity.runOnUiThread(new VipFinishRunnable(activity));
    }
}
