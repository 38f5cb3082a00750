package app.music.core.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;

/**
 * Back to phone login, where an SMS code signs a number in (and makes its account on first use).
 */
public final class LoginAccountRegisterClickListener implements View.OnClickListener {
    public final LoginAccountActivity activity;

    public LoginAccountRegisterClickListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
