/*
 * Shows the profile tab, creating its fragment on the first click and reusing it afterwards. It
 * then switches from the current fragment to it and marks tab 2 as selected.
 */
package app.listeners;

import android.view.View;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.fragment.MyFragment;

// 내 정보 탭 클릭 시
public final class MyTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MyTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.myFragment == null) {
            activity.myFragment = new MyFragment();
        }
        activity.switchFragment(activity.currentFragment, activity.myFragment);
        activity.selectTab(2);
    }
}
