/*
 * Builds the home screen's two-page pager and its tab strip. onCreateView inflates the layout and
 * hands HomePagerAdapter to the ViewPager. It lets TabLayout make one tab per adapter page, then
 * gives each tab a custom title view styled by currentIndex. The tab and page listeners are both
 * handed this fragment itself.
 */
package com.alvavel.daquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.alvavel.daquan.R;

import app.ui.listeners.HomePageChangeListener;
import app.ui.listeners.HomeTabSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The home pages: a tab strip over a ViewPager of HomeChildFragment pages, the videos (type 0)
 * and the wallpapers (type 1).
 */
public class HomeFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public HomePagerAdapter pagerAdapter;
    /**
     * Position of the tab styled as selected when the tabs are built; with 0, the first page, the
     * videos, starts selected.
     */
    public int currentIndex = 0;

    public class HomePagerAdapter extends FragmentPagerAdapter {

        /**
         * One title per page; getCount returns its size, so the pager has exactly as many pages as
         * titles.
         */
        public ArrayList<String> titles = new ArrayList<>(Arrays.asList("视频", "壁纸"));

        /** Keyed by position; the position is the page's media type. */
        public HashMap<Integer, Fragment> fragments = new HashMap<>();

        public HomePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // HomeChildFragment reads its type from this "type" argument; passing it as an
            // argument means a page the system rebuilds keeps its type.
            bundle.putInt("type", position);
            Fragment fragment = new HomeChildFragment();
            fragment.setArguments(bundle);
            // Records the page just made; FragmentPagerAdapter calls getItem only when it must
            // create a page, so an entry appears once for each page it builds.
            fragments.put(position, fragment);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tabLayout = view.findViewById(R.id.home_tab_layout);
        viewPager = view.findViewById(R.id.home_view_pager);

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's count and titles, so the custom
        // views have to be set after this call; if set before, they would be replaced.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // getTabAt cannot return null here, since i stays below getTabCount.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_home_tab);
            TextView title = tab.getCustomView().findViewById(R.id.tab_title);
            title.setText(pagerAdapter.getPageTitle(i));
            // Only the tab at currentIndex gets the selected text style; every other tab gets the
            // normal one.
            title.setTextAppearance(getActivity(), i == currentIndex ? R.style.TabTextSelect : R.style.TabTextNormal);
        }
        // Tab taps and page swipes each get their own listener object, both holding this fragment.
        tabLayout.addOnTabSelectedListener(new HomeTabSelectedListener(this));
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
        return view;
    }
}
