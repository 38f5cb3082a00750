package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.MusicListFragment;

import app.ringlist.ConfirmDialog;

public final class MusicListDeletePlaylistClickListener implements View.OnClickListener {
    public final MusicListFragment fragment;

    @Override
    public final void onClick(View view) {
        // Constructing the dialog is the whole click action; the dialog gets a
        // MusicListDeleteConfirmCallback bound to this fragment.
        new ConfirmDialog(
                fragment.getContext(), 
                "确定删除歌单？",
                new MusicListDeleteConfirmCallback(fragment)
        );
    }

    public MusicListDeletePlaylistClickListener(MusicListFragment fragment) {
        this.fragment = fragment;
    }
}
