/*
 * Only afterTextChanged acts, once the phone field holds its edited text; the other hooks stay
 * empty.
 */
package app.music.core.flow;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvavel.daquan.activity.LoginByPhoneActivity;

/**
 * Updates the login button whenever the phone number changes.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final LoginByPhoneActivity activity;

    public PhoneTextWatcher(LoginByPhoneActivity activity) {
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
        // VerifyTextWatcher calls the same method on code edits, so the button's rule lives in one
        // place in the activity.
        activity.updateLoginButtonState();
    }
}
