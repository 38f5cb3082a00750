/*
 * Toggles the phone-login screen's agreement flag on each click and mirrors it onto the checkbox
 * view and the login button.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginByPhoneActivity;

public final class AgreementToggleClickListener implements View.OnClickListener {
    public final LoginByPhoneActivity activity;

    public AgreementToggleClickListener(LoginByPhoneActivity loginByPhoneActivity) {
        this.activity = loginByPhoneActivity;
    }

    @Override
    public final void onClick(View view) {
        // Example: false becomes true, so the box is shown selected; the next click reverses both.
        boolean checked = !activity.agreementChecked;
        activity.agreementChecked = checked;
        activity.binding.agreementCheck.setSelected(checked);
        activity.updateLoginButtonState();
    }
}
