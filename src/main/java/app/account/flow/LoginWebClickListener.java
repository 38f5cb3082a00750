/*
 * Opens WebViewActivity with argument 1 on each click from the phone-login screen; PrivacySpan
 * passes the same value from the mobile-login screen.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginByPhoneActivity;
import com.alvavel.daquan.activity.WebViewActivity;

public final class LoginWebClickListener implements View.OnClickListener {
    public final LoginByPhoneActivity activity;

    public LoginWebClickListener(LoginByPhoneActivity loginByPhoneActivity) {
        this.activity = loginByPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.start(this.activity, 1);
    }
}
