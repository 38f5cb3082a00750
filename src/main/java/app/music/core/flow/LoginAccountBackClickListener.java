/*
 * Ends the account-login activity on each tap, so whatever screen sits under it in the back stack
 * comes forward again.
 */
package app.music.core.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;

/**
 * Closes account login.
 */
public final class LoginAccountBackClickListener implements View.OnClickListener {
    public final LoginAccountActivity activity;

    public LoginAccountBackClickListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
