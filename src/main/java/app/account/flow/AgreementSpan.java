/*
 * Turns a tap on its text into WebViewActivity.start with argument 0, the same argument
 * PhoneAgreementClickListener passes from the phone-login screen.
 */
package app.account.flow;

import android.text.style.ClickableSpan;
import android.view.View;

import com.alvavel.daquan.activity.LoginMobileAfterActivity;
import com.alvavel.daquan.activity.WebViewActivity;

public class AgreementSpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;

    public AgreementSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(activity, 0);
    }
}
