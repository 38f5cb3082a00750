package app.ringlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alvavel.daquan.R;

/**
 * Asks the user to confirm the message; it shows itself when built. Confirm calls onConfirm and
 * cancel calls onCancel, each after the dialog is closed.
 */
public class ConfirmDialog {
    public final Dialog dialog;
    public final ConfirmListener listener;

    public ConfirmDialog(Context context, String message, ConfirmListener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.message_text)).setText(message);
        dialog.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ConfirmDialog.this.listener.onConfirm();
            }
        });
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ConfirmDialog.this.listener.onCancel();
            }
        });
        dialog.show();
    }

    public interface ConfirmListener {
        /** The user confirmed. */
        void onConfirm();

        void onCancel();
    }
}
