/*
 * Click handler that empties the login screen's account input through its view binding. The
 * password field and all other state stay as they are.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;

/**
 * 清空账号输入框
 */
public final class LoginAccountClearAccountListener implements View.OnClickListener {
    public final LoginAccountActivity activity;

    public LoginAccountClearAccountListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.binding.accountInput.setText("");
    }
}
