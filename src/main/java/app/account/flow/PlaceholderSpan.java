/*
 * A clickable span with an empty tap handler; the activity passed in is not kept.
 */
package app.account.flow;

import android.text.style.ClickableSpan;
import android.view.View;

import com.alvavel.daquan.activity.LoginMobileAfterActivity;

public class PlaceholderSpan extends ClickableSpan {
    public PlaceholderSpan(LoginMobileAfterActivity activity) {

    }

    @Override
    public void onClick(View widget) {
    }
}
