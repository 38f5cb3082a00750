// Stand-in for SpringView's (com.liaoinstan.springview) footer base: the view shown below the content
// while it is pulled up, told when the pull passes the load line and when loading starts/ends.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFooter {
    public abstract View getView(LayoutInflater inflater, ViewGroup parent);

    /** The pull went past (true) or back before (false) the line where releasing loads more. */
    public void onLimitDes(View rootView, boolean pastLimit) {
    }

    public void onStartAnim() {
    }

    public void onFinishAnim() {
    }
}
