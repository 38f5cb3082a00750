/*
 * Handles a click for a CollectFragment by constructing a ConfirmDialog. The dialog gets the
 * fragment's context, a prompt about cancelling favorites and a CollectSelectionCallback bound to
 * the same fragment, so any follow-up work happens in that callback.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.CollectFragment;

import app.ringlist.ConfirmDialog;

public final class CollectCancelClickListener implements View.OnClickListener {
    public final CollectFragment fragment;

    @Override
    public final void onClick(View view) {
        new ConfirmDialog(
                fragment.getContext(), 
                "确定取消收藏？",
                new CollectSelectionCallback(fragment)
        );
    }

    public CollectCancelClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }
}
