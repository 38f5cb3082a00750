/*
 * Restyles a tab's title when the selection changes. The selected tab's tab_title text gets
 * TabTextSelect, and the tab losing selection gets TabTextNormal, with the fragment's activity as
 * context. Reselecting a tab does nothing.
 */
package app.ui.listeners;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.alvavel.daquan.R;
import com.alvavel.daquan.fragment.HomeFragment;

public class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    
    public final HomeFragment fragment;
    
    public HomeTabSelectedListener(final HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tab_title)).setTextAppearance(this.fragment.getActivity(), R.style.TabTextSelect);
    }
    
    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }
    
    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tab_title)).setTextAppearance(this.fragment.getActivity(), R.style.TabTextNormal);
    }
}
