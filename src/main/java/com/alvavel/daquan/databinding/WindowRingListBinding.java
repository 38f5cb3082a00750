/*
 * Holds typed references to five views of the window_ring_list layout and inflates that layout
 * through DataBindingUtil. The layout is inflated without a parent, and the generated subclass
 * supplies the views.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

public abstract class WindowRingListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final RecyclerView recyclerView;

  /**
   * Subclasses pass nine views, and five of them are stored; shadowLayout comes from the
   * ringLayout argument, not from firstRingLayout, and titleText from titleText_, not from title.
   */
  public WindowRingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout firstRingLayout, TextView titleText_, ShadowLayout ringLayout, View addLine
        , View importLine, ConstraintLayout contentLayout_, RecyclerView recyclerView_
        , ConstraintLayout footerLayout_, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout_;
    this.footerLayout = footerLayout_;
    this.titleText = titleText_;
    this.shadowLayout = ringLayout;
    this.recyclerView = recyclerView_;
  }

  public static final int ROOT_ID = 0;

  

  @NonNull
  public static WindowRingListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a binding whose root sits in no hierarchy
    // yet. The caller must add the root to a container, and the root's XML layout params are not
    // resolved against a parent.
    return DataBindingUtil.inflate(inflater, R.layout.window_ring_list, null, false);
  }
}
