package app.music.core.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;

/**
 * Back to phone login, where an SMS code signs a number in (and makes its account on first use).
 */
public final class LoginAccountForgetClickListener implements View.OnClickListener {
    public final LoginAccountActivity activity;

    public LoginAccountForgetClickListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
