package app.ringlist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.MusicBean;

/**
 * Share panel for the playing track; it shows itself when built. Sharing sends the track's title and
 * link through the system share sheet, using musicBean as it is at the tap.
 */
public class MusicShareDialog {
    public final Dialog dialog;
    public MusicBean musicBean;

    public MusicShareDialog(final Context context, MusicBean musicBean) {
        this.musicBean = musicBean;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_music_share);
        dialog.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MusicBean bean = MusicShareDialog.this.musicBean;
                if (bean == null) return;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, bean.getMuTitle() + " " + bean.getAudioUrl());
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)));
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
}
