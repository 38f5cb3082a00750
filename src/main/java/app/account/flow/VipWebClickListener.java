/*
 * Opens WebViewActivity with argument 3 on click from the VIP renewal screen;
 * VipAgreementClickListener on that screen passes 2.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.VipRenewalActivity;
import com.alvavel.daquan.activity.WebViewActivity;

public final class VipWebClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipWebClickListener(VipRenewalActivity vipRenewalActivity) {
        this.activity = vipRenewalActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.start(this.activity, 3);
    }
}
