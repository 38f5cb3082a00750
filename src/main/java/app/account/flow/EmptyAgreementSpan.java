/*
 * Marks text as a clickable span whose tap does nothing; the activity passed in is not kept.
 */
package app.account.flow;

import android.text.style.ClickableSpan;
import android.view.View;

import com.alvavel.daquan.activity.LoginMobileAfterActivity;

public class EmptyAgreementSpan extends ClickableSpan {
    public EmptyAgreementSpan(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {
    }
}
