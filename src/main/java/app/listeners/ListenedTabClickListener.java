/*
 * Shows the listened tab. The fragment is created on first use with a data-changed callback, and
 * the main screen switches to it. Each child tab is refreshed once the fragment has a view, and
 * tab 1 is marked as selected.
 */
package app.listeners;

import android.view.View;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.fragment.ListenedChildFragment;
import com.alvavel.daquan.fragment.ListenedFragment;

import java.util.Iterator;

import kotlin.Pair;

// 들은 목록 탭 클릭 시
public final class ListenedTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ListenedTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is created once and kept on the activity, so later clicks reuse it together
        // with its callback.
        if (activity.listenedFragment == null) {
            ListenedFragment fragment = new ListenedFragment();
            fragment.setDataChangedCallback(new ListenedFragmentCallback(activity));
            activity.listenedFragment = fragment;
        }
        activity.switchFragment(activity.currentFragment, activity.listenedFragment);
        ListenedFragment listenedFragment = activity.listenedFragment;
        // getView() is null until the fragment's view exists, so the first click only switches and
        // never refreshes.
        if (listenedFragment != null && listenedFragment.getView() != null) {
            // 하위 프래그먼트들을 새로 고침
            Iterator<Pair<String, ListenedChildFragment>> iterator = listenedFragment.getTabs().iterator();
            while (iterator.hasNext()) {
                // Only the second element of each pair, the child fragment, is refreshed.
                iterator.next().getSecond().refreshData();
            }
        }
        activity.selectTab(1);
    }
}
