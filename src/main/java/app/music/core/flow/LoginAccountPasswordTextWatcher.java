/*
 * Only afterTextChanged acts, on the text as it stands after each edit; the other two TextWatcher
 * hooks stay empty.
 */
package app.music.core.flow;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;

/**
 * Shows the password clear button while the password field holds text.
 */
public final class LoginAccountPasswordTextWatcher implements TextWatcher {
    public final LoginAccountActivity activity;

    public LoginAccountPasswordTextWatcher(LoginAccountActivity activity) {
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
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the first character is typed or the last one deleted.
        activity.binding.passwordClear.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
