/*
 * Closes the VIP renewal screen on click through its closePage method, without setting a result
 * code as VipFinishRunnable does.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.VipRenewalActivity;

public final class VipCloseClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipCloseClickListener(VipRenewalActivity vipRenewalActivity) {
        this.activity = vipRenewalActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.closePage();
    }
}
