/*
 * Only afterTextChanged acts, after each edit of the code field; the two earlier TextWatcher hooks
 * stay empty.
 */
package app.music.core.flow;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvavel.daquan.activity.LoginByPhoneActivity;

/**
 * Updates the login button whenever the code changes.
 */
public final class VerifyTextWatcher implements TextWatcher {
    public final LoginByPhoneActivity activity;

    public VerifyTextWatcher(LoginByPhoneActivity activity) {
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
        // PhoneTextWatcher calls the same method, so an edit to either field re-evaluates the
        // button through one check in the activity.
        activity.updateLoginButtonState();
    }
}
