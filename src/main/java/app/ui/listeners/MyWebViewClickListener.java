/*
 * Opens WebViewActivity through its static start method with the fragment's required context and
 * the argument 0; requireContext throws if the fragment is not attached.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.activity.WebViewActivity;
import com.alvavel.daquan.fragment.MyFragment;

public final class MyWebViewClickListener implements View.OnClickListener {
    public final MyFragment fragment;
    public MyWebViewClickListener(final MyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(final View view) {
        WebViewActivity.start(fragment.requireContext(), 0);
    }
}
