package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.alvavel.daquan.dialog.RingListCreateWindow;
import com.alvavel.daquan.fragment.MusicListFragment;

public final class MusicListNewRingWindowClickListener implements View.OnClickListener {
    public final MusicListFragment fragment;

    @Override
    public final void onClick(View view) {
        // Create Playlist
        Context context = fragment.requireContext();
        // requireContext throws if the fragment is detached.
        RingListCreateWindow dialog = new RingListCreateWindow(
            context,
            new MusicListCreateCallback(fragment)
        );
        dialog.showPopupWindow();
    }

    public MusicListNewRingWindowClickListener(MusicListFragment fragment) {
        this.fragment = fragment;
    }
}
