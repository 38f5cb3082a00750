/*
 * Builds each category page on demand: getItem packs the shared type and that category's id into
 * the arguments of a new CategoryChildFragment.
 */
package com.alvavel.daquan.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvavel.daquan.bean.CategoryBean;
import com.alvavel.daquan.fragment.CategoryChildFragment;

import java.util.ArrayList;

/**
 * One CategoryChildFragment page per category tab, titled with the category's name.
 */
public class CategoryAdapter extends FragmentPagerAdapter {
    public ArrayList<CategoryBean> categories;
    public int type;

    /**
     * The list is kept by reference, so changes the caller makes to it show here after a
     * notifyDataSetChanged.
     */
    public CategoryAdapter(@NonNull FragmentManager fm, ArrayList<CategoryBean> categories, int type) {
        super(fm);
        this.categories = categories;
        this.type = type;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is stored for the position yet, so
        // a page's arguments are fixed once it is created.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("categoryId", categories.get(position).id);
        Fragment fragment = new CategoryChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }
}
