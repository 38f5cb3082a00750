/*
 * Inflates the menu layout, labels the like row from isLike, wires each option to report its
 * position in optionIds, then opens a focusable full-width PopupWindow at the bottom of the
 * screen.
 */
package app.ringlist;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvavel.daquan.R;

/**
 * Bottom menu for one track of a ring list; it shows itself when built. Options, in order: set as
 * ringtone (0), share (1), download (2), like or unlike (3), play (4).
 */
public class LikeMenuDialog {
    public final PopupWindow popupWindow;
    public final OptionListener listener;

    public LikeMenuDialog(Activity activity, View anchor, boolean isLike, OptionListener listener) {
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_like_menu, null);
        ((TextView) view.findViewById(R.id.option_like)).setText(isLike ? R.string.menu_unlike : R.string.menu_like);
        int[] optionIds = {R.id.option_ringtone, R.id.option_share, R.id.option_download, R.id.option_like, R.id.option_play};
        for (int i = 0; i < optionIds.length; i++) {
            // The loop index is copied into a final local so each click handler keeps its own
            // value: a tap on download reports 2.
            final int option = i;
            view.findViewById(optionIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popupWindow is assigned below, before any tap can happen, so the handler
                    // finds it set; the popup closes before the listener runs.
                    popupWindow.dismiss();
                    LikeMenuDialog.this.listener.onOptionSelected(option);
                }
            });
        }
        // The true flag makes the popup focusable, so it takes key input and a back press closes
        // it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface OptionListener {
        void onOptionSelected(int option);
    }
}
