// Stand-in for SpringView's (com.liaoinstan.springview) header base: the view shown above the content
// while it is pulled down, told when the pull passes the refresh line and when refreshing starts/ends.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeader {
    public abstract View getView(LayoutInflater inflater, ViewGroup parent);

    /** The pull went past (true) or back before (false) the line where releasing refreshes. */
    public void onLimitDes(View rootView, boolean pastLimit) {
    }

    public void onStartAnim() {
    }

    public void onFinishAnim() {
    }
}
