/*
 * Base binding for R.layout.activity_main. The constructor receives eleven views by position but
 * stores only the three ConstraintLayouts as public fields, and inflate creates the concrete
 * binding through DataBindingUtil.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;

import com.alvavel.daquan.widget.WindowInsetsFrameLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Zero observable fields are tracked, matching the count the concrete binding passes up.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * contentMain, the three ImageViews, footerMain and the three TextViews are received but not
   * stored, so they can only be reached through the root view.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WindowInsetsFrameLayout contentMain, ImageView findImage, ImageView meImage,
      ImageView vipImage, LinearLayout footerMain, ConstraintLayout bottomLayout,
      ConstraintLayout middleLayout, ConstraintLayout topLayout, TextView findText, TextView meText,
      TextView vipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false leave the root view unattached; the caller must add it to a view
    // hierarchy.
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
  }
}
