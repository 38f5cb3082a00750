/*
 * Opens a RingListCreateWindow for a MusicListFragment with a MusicListCreateCallback bound to
 * that fragment, and shows it at once with showPopupWindow.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.dialog.RingListCreateWindow;
import com.alvavel.daquan.fragment.MusicListFragment;

public final class MusicListNewRingWindowClickListener implements View.OnClickListener {
    public final MusicListFragment fragment;

    @Override
    public final void onClick(View view) {
        // Create Playlist; requireContext throws if the fragment is detached.
        new RingListCreateWindow(
            fragment.requireContext(),
            new MusicListCreateCallback(fragment)
        ).showPopupWindow();
    }

    public MusicListNewRingWindowClickListener(MusicListFragment fragment) {
        this.fragment = fragment;
    }
}
