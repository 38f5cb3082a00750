/*
 * Opens the in-app web view screen with argument 2 when the view on the VIP screen is tapped.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.BecomeVipActivityNew;
import com.alvavel.daquan.activity.WebViewActivity;

public final class VipWebViewClickListener implements View.OnClickListener {
    public final BecomeVipActivityNew activity;

    public VipWebViewClickListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.start(this.activity, 2);
    }
}
