/*
 * The constructor only builds the dialog from dialog_login and wires its buttons. Nothing appears
 * until show() is called. Of the four Callback methods, this dialog calls only onLoginRequired.
 */
package app.userstore;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.alvavel.daquan.R;

/**
 * Tells the user to log in first. "Log in" closes it and calls onLoginRequired, where the caller
 * opens a login screen; cancel only closes it.
 */
public class LoginDialog {
    public final Dialog dialog;
    public final Callback callback;

    public LoginDialog(Context context, boolean cancelable, Callback callback) {
        this.callback = callback;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_login);
        // With cancelable false, the back key and taps outside the dialog do not close it, so only
        // the two buttons can.
        dialog.setCancelable(cancelable);
        dialog.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so it is already closed when
                // the caller opens its login screen.
                dialog.dismiss();
                LoginDialog.this.callback.onLoginRequired();
            }
        });
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public interface Callback {
        void onLoginSuccess();

        void onLoginError();

        void onLoginRequired();

        void onResult(int result);
    }
}
