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
 * Bottom panel with the playing track's title and singer and the options that set it as the
 * ringtone, notification or alarm sound; it shows itself when built, and
 * setMusicBean follows the player to the next track while it is open.
 */
public class MoreMenuDialog {
    public final PopupWindow popupWindow;
    public final Listener listener;
    public final View view;
    public MusicBean musicBean;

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
        int[] setRingIds = {R.id.set_ringtone, R.id.set_notification, R.id.set_alarm};
        final int[] setRingTypes = {7, 10, 11};
        for (int i = 0; i < setRingIds.length; i++) {
            final int type = setRingTypes[i];
            view.findViewById(setRingIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (MoreMenuDialog.this.musicBean == null) return;
                    // The player sets it (login, VIP, permissions, AdWallpaperManager); 7 is the
                    // ringtone, 10 the notification sound, 11 the alarm.
                    MoreMenuDialog.this.listener.onSetRing(MoreMenuDialog.this.musicBean, type);
                }
            });
        }
        setMusicBean(musicBean);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setMusicBean(MusicBean musicBean) {
        if (musicBean == null) return;
        this.musicBean = musicBean;
        ((TextView) view.findViewById(R.id.title_text)).setText(musicBean.getMuTitle());
        ((TextView) view.findViewById(R.id.message_text)).setText(musicBean.getSigner());
    }

    public interface Listener {
        void onSetRing(MusicBean musicBean, int type);
    }
}
