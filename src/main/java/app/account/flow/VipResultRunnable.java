/*
 * When run, stores the given result as the app's user info, then sets result code 2002 and closes
 * the VIP renewal screen.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.VipRenewalActivity;
import com.alvavel.daquan.bean.UserInfo;

public final class VipResultRunnable implements Runnable {
    public final Object result;
    public final VipRenewalActivity activity;

    public VipResultRunnable(Object result, VipRenewalActivity vipRenewalActivity) {
        this.result = result;
        this.activity = vipRenewalActivity;
    }

    @Override
    public final void run() {
        // result must be a UserInfo, or the cast throws before any other step runs.
        MyApplication.setUserInfo((UserInfo) this.result);
        this.activity.setResult(2002);
        this.activity.closePage();
    }
}
