/*
 * Opens the system dialer with the stored number filled in when the span's text is tapped.
 */
package app.account.flow;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alvavel.daquan.activity.LoginMobileAfterActivity;

public class DialPhoneSpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;
    public final String phone;

    public DialPhoneSpan(LoginMobileAfterActivity activity, final String phone) {
        this.activity = activity;
        this.phone = phone;
    }
    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no call
        // permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(dialIntent);
    }
}
