/*
 * Sends a seek request when the user releases the player's progress bar; dragging alone does
 * nothing, so only the final position is sent.
 */
package app.account.flow;

import android.content.Intent;
import android.widget.SeekBar;

import com.alvavel.daquan.activity.PlayMusicActivity;

// SeekBar 조작이 끝나면 해당 위치로 이동 요청
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayMusicActivity activity;

    public SeekBarListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress value, in the bar's own units, is kept on the activity and also sent as the
        // broadcast extra.
        activity.position = seekBar.getProgress();
        Intent intent = new Intent();
        intent.setAction("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS");
        intent.putExtra("MUSIC_PARAMS_SET_PROGRESS", activity.position);
        activity.sendBroadcast(intent);

    }
}
