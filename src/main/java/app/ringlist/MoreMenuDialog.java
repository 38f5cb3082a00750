package app.ringlist;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.MusicBean;

/**
 * Bottom panel with the playing track's title and singer; it shows itself when built, and
 * setMusicBean follows the player to the next track while it is open.
 */
public class MoreMenuDialog {
    public final PopupWindow popupWindow;
    public final Listener listener;
    public final View view;

    public MoreMenuDialog(Activity activity, View anchor, MusicBean musicBean, Listener listener) {
        this.listener = listener;
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_more_menu, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        setMusicBean(musicBean);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setMusicBean(MusicBean musicBean) {
        if (musicBean == null) return;
        ((TextView) view.findViewById(R.id.title_text)).setText(musicBean.getMuTitle());
        ((TextView) view.findViewById(R.id.message_text)).setText(musicBean.getSigner());
    }

    public interface Listener {
    }
}
