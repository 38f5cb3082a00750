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
        final MyFragment myFragment = this.fragment;
        int n = MyFragment.DEFAULT_VALUE;
        // Uses getActivity(), which is null if the fragment is detached when the click arrives.
        myFragment.startActivity(new Intent(myFragment.getActivity(), TeenagerActivity.class));
    }
}
