/*
 * Builds a tab bar and a view pager of wallpaper categories, one page per tab. The "type" argument
 * and LocalDataStore.isOpen choose the tab list. For type 0 it uses the three limited tabs when
 * open and the eight default tabs otherwise; any other type uses the nine type tabs. Each tab gets
 * a custom view with an icon and an underline, and a tab listener moves the underline as the
 * selection changes. Every page change requests an interstitial ad. ButterKnife binds the views in
 * onCreateView and releases them in onDestroy.
 */
package com.alvavel.daquan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.CategoryAdapter;
import com.alvavel.daquan.bean.CategoryBean;

import ads.AdWallpaperManager;
import app.userstore.LocalDataStore;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryFragment extends Fragment {

    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy calls unbind on it, so
     * onCreateView must have run first.
     */
    public Unbinder unbinder;

    @BindView(R.id.tab_layout_dynamic)
    public TabLayout tabLayoutOfDynamic;

    @BindView(R.id.vp_dynamic)
    public ViewPager viewPagerOfDynamic;

    public CategoryAdapter adapter;

    /**
     * List order matters: outside open mode, a tab's icon is "ic_wallpaper_tab_" plus its
     * position, so the first entry gets icon 0 and the last gets icon 7, whatever the ids are.
     */
    public ArrayList<CategoryBean> defaultTabs = new ArrayList<>(
            Arrays.asList(
                    new CategoryBean(4, "美女", 0),
                    new CategoryBean(2, "炫酷", 0),
                    new CategoryBean(3, "风景", 0),
                    new CategoryBean(1, "简约", 0),
                    new CategoryBean(5, "明星", 0),
                    new CategoryBean(6, "动漫", 0),
                    new CategoryBean(7, "宠物", 0),
                    new CategoryBean(8, "游戏", 0)
            )
    );

    /**
     * Used for type 0 in open mode. Positions 0, 1 and 2 get icons 3, 5 and 6, the same icons
     * these categories have at positions 3, 5 and 6 of the default list.
     */
    public ArrayList<CategoryBean> limitedTabs = new ArrayList<>(
            Arrays.asList(
                    new CategoryBean(1, "简约", 0),
                    new CategoryBean(6, "动漫", 0),
                    new CategoryBean(7, "宠物", 0)
            )
    );

    /**
     * Used whenever type is not 0; these entries use the two-argument constructor.
     */
    public ArrayList<CategoryBean> typeTabs = new ArrayList<>(
            Arrays.asList(
                    new CategoryBean(1, "头像"),
                    new CategoryBean(2, "抽象"),
                    new CategoryBean(3, "简约"),
                    new CategoryBean(4, "动漫"),
                    new CategoryBean(5, "可爱"),
                    new CategoryBean(6, "美女"),
                    new CategoryBean(7, "明星"),
                    new CategoryBean(8, "影视"),
                    new CategoryBean(9, "情侣")
            )
    );

    public int type = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_dynamic, null);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // When arguments exist, they must hold an int under "type", because the value is cast
            // and unboxed here.
            type = (int) getArguments().get("type");
        }
        setupTabs();
        return view;
    }

    public void setupTabs() {
        // Read once per call; it picks the tab list for type 0 and also decides how icons are
        // named for every type.
        boolean isOpen = LocalDataStore.isOpen(requireContext());

        // 设置标签栏
        ArrayList<CategoryBean> tabs = new ArrayList<>();
        if (type == 0) {
            tabs.addAll(isOpen ? limitedTabs : defaultTabs);
        }else {
            tabs.addAll(typeTabs);
        }
        // Existing tabs are removed before the pager and tabs are rebuilt.
        tabLayoutOfDynamic.removeAllTabs();

        /** 所有的标题都存进去 */
        adapter = new CategoryAdapter(getChildFragmentManager(), tabs, type);
        viewPagerOfDynamic.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the customising loop below must
        // run after it.
        tabLayoutOfDynamic.setupWithViewPager(viewPagerOfDynamic);
        for (int i = 0; i < tabLayoutOfDynamic.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayoutOfDynamic.getTabAt(i);

            /** 设置tab布局 */
            tab.setCustomView(R.layout.item_wallpaper_tab_layout);

            ImageView imageView = tab.getCustomView().findViewById(R.id.iv_label_icon);
            // In open mode only positions 0 to 2 get an icon; with the nine type tabs, positions 3
            // to 8 keep the layout's default image.
            if (isOpen) {
                if (i == 0) {
                    imageView.setImageResource(getResources().getIdentifier(
                            "ic_wallpaper_tab_3", "drawable", getActivity().getPackageName()
                    ));
                }
                if (i == 1) {
                    imageView.setImageResource(getResources().getIdentifier(
                            "ic_wallpaper_tab_5", "drawable", getActivity().getPackageName()
                    ));
                }
                if (i == 2) {
                    imageView.setImageResource(getResources().getIdentifier(
                            "ic_wallpaper_tab_6", "drawable", getActivity().getPackageName()
                    ));
                }
            }else {
                // The icon name follows the position, so tab 2 uses "ic_wallpaper_tab_2".
                imageView.setImageResource(getResources().getIdentifier(
                        "ic_wallpaper_tab_" + i, "drawable", getActivity().getPackageName()
                ));
            }
            
            ImageView lineView = tab.getCustomView().findViewById(R.id.iv_line);
            // Only the first tab starts underlined, to match the current item 0 set at the end.
            if (i == 0) {
                lineView.setVisibility(View.VISIBLE);
            }else {
                lineView.setVisibility(View.GONE);
            }
        }
        // Tapping a tab moves the pager to it and shows its underline; the tab being left hides
        // its own.
        tabLayoutOfDynamic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerOfDynamic.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().findViewById(R.id.iv_line).setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPagerOfDynamic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A new AdWallpaperManager is created on each page change to request an
                // interstitial.
                new AdWallpaperManager(getActivity()).loadInsertAd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /** 设置Tab的模式 */
        tabLayoutOfDynamic.setTabMode(TabLayout.MODE_SCROLLABLE);

        /** 默认显示第一个 */
        viewPagerOfDynamic.setCurrentItem(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the fragment is destroyed.
        unbinder.unbind();
    }
}
