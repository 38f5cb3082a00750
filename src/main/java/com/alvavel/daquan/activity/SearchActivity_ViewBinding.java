/*
 * The constructor keeps the clicked view so unbind can remove its listener later. unbind clears
 * the target and the view, and a second call throws IllegalStateException.
 */
package com.alvavel.daquan.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvavel.daquan.R;

/**
 * Binds only the back button, whose click calls handleBack.
 */
public final class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  public SearchActivity target;

  public View viewBack;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'handleBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; handleBack takes no arguments.
        target.handleBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
