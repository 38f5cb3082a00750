/*
 * Starts TeenagerActivity from a MyFragment, building an explicit Intent with the fragment's
 * activity as context and launching it through the fragment's own startActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.activity.TeenagerActivity;
import com.alvavel.daquan.fragment.MyFragment;

public final class MyTeenagerClickListener implements View.OnClickListener {
    public final MyFragment fragment;
    public MyTeenagerClickListener(final MyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(final View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), TeenagerActivity.class));
    }
}
