/*
 * When run, sets result code 2002 on the VIP renewal activity and closes it, the same two steps
 * VipResultRunnable takes.
 */
package app.account.flow;

import com.alvavel.daquan.activity.VipRenewalActivity;

public final class VipFinishRunnable implements Runnable {
    public final VipRenewalActivity activity;

    public VipFinishRunnable(VipRenewalActivity vipRenewalActivity) {
        this.activity = vipRenewalActivity;
    }

    @Override
    public final void run() {
        this.activity.setResult(2002);
        this.activity.closePage();
    }
}
