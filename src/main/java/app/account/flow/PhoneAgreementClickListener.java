/*
 * Opens WebViewActivity with argument 0 when clicked on the phone-login screen; AgreementSpan
 * makes the same start call with the same argument.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginByPhoneActivity;
import com.alvavel.daquan.activity.WebViewActivity;

public final class PhoneAgreementClickListener implements View.OnClickListener {
    public final LoginByPhoneActivity activity;

    public PhoneAgreementClickListener(LoginByPhoneActivity loginByPhoneActivity) {
        this.activity = loginByPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.start(this.activity, 0);
    }
}
