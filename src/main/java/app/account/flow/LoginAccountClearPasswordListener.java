/*
 * Click handler that empties the login screen's password input through its view binding. The
 * account field and all other state stay as they are.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;

/**
 * 清空密码输入框
 */
public final class LoginAccountClearPasswordListener implements View.OnClickListener {
    public final LoginAccountActivity activity;

    public LoginAccountClearPasswordListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.passwordInput.setText("");
    }
}
