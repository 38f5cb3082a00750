/*
 * Holds the listened tab's TabLayout and ViewPager as final fields set once in the constructor, in
 * that order. LOCAL_FIELD_COUNT is 0, so nothing observable is bound.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alvavel.daquan.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for the listened tab: tabs over a pager.
 */
public abstract class FragmentListenedBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentListenedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Inflates without a parent and with attachToParent false, so the caller attaches the returned
   * root, for example as a fragment's view.
   */
  @NonNull
  public static FragmentListenedBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_listened, null, false);
  }
}
