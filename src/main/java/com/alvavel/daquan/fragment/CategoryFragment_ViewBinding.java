/*
 * Finds the tab layout and the view pager in the inflated view, assigns them to a
 * CategoryFragment's fields, and clears those fields again on unbind.
 */
package com.alvavel.daquan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alvavel.daquan.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  public CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type; the quoted field name appears in the
    // error message.
    target.tabLayoutOfDynamic = Utils.findRequiredViewAsType(source, R.id.tab_layout_dynamic, "field 'tabLayoutOfDynamic'", TabLayout.class);
    target.viewPagerOfDynamic = Utils.findRequiredViewAsType(source, R.id.vp_dynamic, "field 'viewPagerOfDynamic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // Unbinding twice throws, because the target is set to null on the first call before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutOfDynamic = null;
    target.viewPagerOfDynamic = null;
  }
}
