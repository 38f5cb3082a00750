/*
 * Starts LoginAccountActivity on each click, using the held LoginByPhoneActivity as the launching
 * context.
 */
package app.account.flow;

import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;
import com.alvavel.daquan.activity.LoginByPhoneActivity;

public final class AccountLoginClickListener implements View.OnClickListener {
    public final LoginByPhoneActivity activity;

    public AccountLoginClickListener(LoginByPhoneActivity loginByPhoneActivity) {
        this.activity = loginByPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        // The phone-login screen is not finished, so going back returns to it.
        activity.startActivity(new Intent(activity, LoginAccountActivity.class));
    }
}
