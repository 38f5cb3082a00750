/*
 * Shows the ringtone tab and marks tab 0 as selected. If the fragment has a song marked as playing
 * that differs from the player service's current song, it first broadcasts a request to play it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.fragment.RingFragment;
import com.alvavel.daquan.service.PlayerService;

import java.util.Objects;

// 벨소리 탭 클릭 시
public final class RingTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RingTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.ringFragment == null) {
            activity.ringFragment = new RingFragment();
        }
        activity.switchFragment(activity.currentFragment, activity.ringFragment);
        RingFragment ringFragment = activity.ringFragment;
        if (ringFragment != null) {
            MusicBean music = ringFragment.playingBean;
            if (music != null) {
                MusicBean playing = PlayerService.playingMusic;
                // 재생 중인 곡과 다르면 새로 재생 요청
                if (!Objects.equals(playing != null ? playing.getId() : null, music.getId())) {
                    Intent intent = new Intent();
                    intent.setAction("MUSIC_CONTROL_PLAY_NEW");
                    intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", music);
                    // The whole MusicBean travels as an intent extra, so it must be Parcelable or
                    // Serializable.
                    ringFragment.requireActivity().sendBroadcast(intent);
                }
            }
        }
        activity.selectTab(0);
    }
}
