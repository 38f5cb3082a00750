package app.ringlist;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.alvavel.daquan.R;

import app.privacy.PrivacyCallback;

/**
 * Privacy agreement dialog; it shows itself when built. It can only be left through agree or
 * disagree, each of which closes it and then tells the callback.
 */
public class AgreementDialog {
    public final Dialog dialog;
    public final PrivacyCallback callback;

    public AgreementDialog(Activity activity, PrivacyCallback callback) {
        this.callback = callback;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_agreement);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.agree_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AgreementDialog.this.callback.onAgree();
            }
        });
        dialog.findViewById(R.id.disagree_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AgreementDialog.this.callback.onDisagree();
            }
        });
        dialog.show();
    }
}
