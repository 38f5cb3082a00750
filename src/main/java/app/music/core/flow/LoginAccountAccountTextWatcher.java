/*
 * Text watcher on the account field of LoginAccountActivity; only afterTextChanged acts, and the
 * other two callbacks are empty.
 */
package app.music.core.flow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;

/**
 * Shows the account clear button while the account field holds text.
 */
public final class LoginAccountAccountTextWatcher implements TextWatcher {
    public final LoginAccountActivity activity;

    public LoginAccountAccountTextWatcher(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
        // text comes and goes: typing "a" shows the button, and deleting back to empty hides it.
        activity.binding.accountClear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
