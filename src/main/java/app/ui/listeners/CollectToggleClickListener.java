/*
 * Flips the CollectFragment's edit mode by passing the negation of isEditing to setEditMode, so
 * true becomes false and false becomes true.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.CollectFragment;

public final class CollectToggleClickListener implements View.OnClickListener {
    public final CollectFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.setEditMode(!fragment.isEditing);
    }

    public CollectToggleClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }
}
