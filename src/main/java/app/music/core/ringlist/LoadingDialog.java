package app.music.core.ringlist;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.alvavel.daquan.R;

/**
 * A "loading" spinner that shows itself when built; the caller closes it with dialog.dismiss().
 */
public class LoadingDialog {
    public final Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
