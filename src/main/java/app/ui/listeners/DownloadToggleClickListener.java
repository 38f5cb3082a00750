/*
 * Flips the DownloadFragment's edit mode by handing the negation of isEditing to setEditMode, so
 * each click alternates the mode.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.DownloadFragment;

public final class DownloadToggleClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.setEditMode(!fragment.isEditing);
    }

    public DownloadToggleClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}
