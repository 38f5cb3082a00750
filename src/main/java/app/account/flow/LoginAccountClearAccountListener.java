package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.LoginAccountActivity;
import com.alvavel.daquan.databinding.ActivityLoginAccountBinding;

import kotlin.jvm.internal.Intrinsics;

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
        ActivityLoginAccountBinding binding = activity.binding;
        // An unset binding throws UninitializedPropertyAccessException. The throw null after it is
        // never reached and only ends Java's flow analysis.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.accountInput.setText("");
    }
}
