/*
 * Exposes the ring tab's TabLayout, ImageView and ViewPager as final fields, set once through the
 * constructor. It also inflates the fragment_ring layout through DataBindingUtil.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.alvavel.daquan.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for the ring tab: tabs over a pager, and the search button imageView.
 */
public abstract class FragmentRingBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The arguments arrive in the order tab strip, image, then pager. This matches slots 1 to 3 of
   * the concrete binding, not the field order above.
   */
  public FragmentRingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout,
      ImageView imageView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.imageView = imageView;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not
   * applied and the caller places the view.
   */
  @NonNull
  public static FragmentRingBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_ring, null, false);
  }
}
