/*
 * Click handler with an empty onClick; attaching it gives a view a click listener that performs no
 * action.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.DownloadFragment;

public final class DownloadEmptyClickListener implements View.OnClickListener {
    public final DownloadFragment fragment;

    @Override
    public final void onClick(View view) {
        // Empty
    }

    public DownloadEmptyClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }
}
