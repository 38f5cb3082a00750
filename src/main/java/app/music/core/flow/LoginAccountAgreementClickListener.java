/*
 * Flips the agreement view's selected flag on each tap; LoginAccountWxClickListener reads that
 * same flag and refuses to ask WeChat while it is false.
 */
package app.music.core.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;

/**
 * Ticks or unticks the agreement; login needs it ticked.
 */
public final class LoginAccountAgreementClickListener implements View.OnClickListener {
    public final LoginAccountActivity activity;

    public LoginAccountAgreementClickListener(LoginAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View check = activity.binding.agreementCheck;
        check.setSelected(!check.isSelected());
    }
}
