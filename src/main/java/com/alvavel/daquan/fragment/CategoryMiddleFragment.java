/*
 * Top-level category screen with two title tabs, a search box and a view pager of CategoryFragment
 * pages. The adapter's types list defines the pages; each entry becomes that page's "type"
 * argument. The tabs and pager are kept in step: tapping a tab selects it and moves the pager, and
 * each page change re-selects the matching tab and requests an interstitial ad.
 */
package com.alvavel.daquan.fragment;

import android.content.Context;
import android.content.Intent;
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

import com.alvavel.daquan.R;
import com.alvavel.daquan.activity.SearchActivity;
import com.alvavel.daquan.widget.CategoryTitleView;

import ads.AdWallpaperManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class CategoryMiddleFragment extends Fragment {

    public CategoryTitleView firstTab;
    public CategoryTitleView secondTab;
    public ViewPager viewPager;
    public TextView searchView;

    public CategoryPagerAdapter pagerAdapter;

    public class CategoryPagerAdapter extends FragmentPagerAdapter {


        /**
         * One entry per pager page, and each value is handed to the page as "type"; with the
         * single entry 0, getCount returns 1.
         */
        public ArrayList<Integer> types = new ArrayList<>(Arrays.asList(
                0
        ));

        /**
         * Caches pages by position, so a fragment that was created before is reused rather than
         * rebuilt.
         */
        public HashMap<Integer, Fragment> fragments = new HashMap<>();

        public CategoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // The arguments are replaced on every call, so a cached fragment always gets the type
            // for its current position.
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("type", types.get(position));
            if (fragment == null) {
                fragment = new CategoryFragment();
            }
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title is just the position as text, for example "0" for the first page.
            return "" + position;
        }
    }

    /**
     * Sets both tabs each time, so index 0 or 1 leaves exactly one selected and any other index
     * leaves neither selected.
     */
    public final void selectTab(int index) {
        firstTab.setSelected(index == 0);
        secondTab.setSelected(index == 1);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_middle, null);
        firstTab = view.findViewById(R.id.tab_first);
        secondTab = view.findViewById(R.id.tab_second);
        viewPager = view.findViewById(R.id.view_pager);
        searchView = view.findViewById(R.id.category_search);

        /** 设置标题 */
        firstTab.setType(0);
        secondTab.setType(1);

        /** 设置标题点击事件 */
        firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(0);
                viewPager.setCurrentItem(0);
            }
        });
        secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(1);
                viewPager.setCurrentItem(1);
            }
        });

        /** 设置搜索点击事件 */
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context activity = getActivity();
                // Opens the search screen with "fromType" set to 0.
                activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("fromType", 0));
            }
        });

        /** 创建 viewPagerLayout 适配器 */
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the title tabs in step when the user swipes instead of tapping.
                selectTab(position);
                // Every page change creates a new AdWallpaperManager and requests an interstitial.
                new AdWallpaperManager(getActivity()).loadInsertAd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager starts on page 0 without a selection callback, so the first tab is marked
        // selected here.
        selectTab(0);
        return view;
    }
}
