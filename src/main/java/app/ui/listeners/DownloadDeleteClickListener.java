/*
 * Handles a click for a DownloadFragment by constructing a ConfirmDialog. The dialog gets the
 * fragment's context, a prompt about deleting downloaded songs and a DownloadSelectionCallback
 * bound to that fragment, which carries the follow-up work.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.DownloadFragment;

import app.ringlist.ConfirmDialog;

public final class DownloadDeleteClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        new ConfirmDialog(
                fragment.getContext(), 
                "确定删除下载歌曲？",
                new DownloadSelectionCallback(fragment)
        );
    }

    public DownloadDeleteClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}
