/*
 * Flips a MusicListFragment's edit mode by passing the negation of its editMode field to
 * setEditMode.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.MusicListFragment;

public final class MusicListToggleClickListener implements View.OnClickListener {
    public final MusicListFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.setEditMode(!fragment.editMode);
    }

    public MusicListToggleClickListener(MusicListFragment fragment) {
        this.fragment = fragment;
    }
}
