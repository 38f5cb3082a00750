/*
 * Opens WebViewActivity with argument 2 when clicked on the VIP renewal screen;
 * VipWebClickListener on the same screen passes 3.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.VipRenewalActivity;
import com.alvavel.daquan.activity.WebViewActivity;

public final class VipAgreementClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipAgreementClickListener(VipRenewalActivity vipRenewalActivity) {
        this.activity = vipRenewalActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.start(this.activity, 2);
    }
}
