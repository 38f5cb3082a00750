/*
 * Click handler in MyFragment that opens WebViewActivity through its static start helper, passing
 * the fragment's context and the value 1.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.activity.WebViewActivity;
import com.alvavel.daquan.fragment.MyFragment;

public final class WebViewClickListener implements View.OnClickListener {
    public final MyFragment myFragment;

    public WebViewClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.start(myFragment.requireContext(), 1);
    }
}
