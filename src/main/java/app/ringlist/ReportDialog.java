/*
 * Builds a dialog from dialog_report with no title, wires its two buttons and shows it, so the
 * constructor returns a dialog that is already on screen. Confirm closes the dialog and shows a
 * short report_done toast. Cancel only closes it.
 */
package app.ringlist;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.alvavel.daquan.R;

/**
 * Asks whether to report the playing track; it shows itself when built.
 */
public class ReportDialog {
    public final Dialog dialog;
    public final Listener listener;

    public ReportDialog(final Context context, Listener listener) {
        this.listener = listener;
        dialog = new Dialog(context);
        // The feature request must come before setContentView, because the platform throws if a
        // window feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_report);
        dialog.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Toast.makeText(context, R.string.report_done, Toast.LENGTH_SHORT).show();
            }
        });
        dialog.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public interface Listener {
    }
}
