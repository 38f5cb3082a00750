package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginByPhoneActivity;
import com.alvavel.daquan.databinding.ActivityLoginByPhoneBinding;

/**
 * Flips the agreement flag and keeps the checkbox in step with it.
 */
public final class AgreementToggleClickListener implements View.OnClickListener {
    public final LoginByPhoneActivity activity;

    public AgreementToggleClickListener(LoginByPhoneActivity loginByPhoneActivity) {
        this.activity = loginByPhoneActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginByPhoneActivity activity = this.activity;
        boolean checked = !activity.agreementChecked;
        activity.agreementChecked = checked;
        ActivityLoginByPhoneBinding binding = activity.binding;
        binding.agreementCheck.setSelected(checked);
        // Called after the flag is set, so the activity sees the new value.
        activity.updateLoginButtonState();
    }
}
