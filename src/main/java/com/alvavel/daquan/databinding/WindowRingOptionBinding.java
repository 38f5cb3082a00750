/*
 * Exposes three option rows and an icon from the window_ring_option layout, and inflates that
 * layout without a parent.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;

public abstract class WindowRingOptionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout firstOption;
    @NonNull
    public final LinearLayout secondOption;
    @NonNull
    public final ImageView optionIcon;
    @NonNull
    public final LinearLayout thirdOption;

  /**
   * Each argument is stored as is, except that the ringIcon argument becomes optionIcon.
   */
  public WindowRingOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout firstOption_, LinearLayout secondOption_, ImageView ringIcon
        , LinearLayout thirdOption_) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption_;
    this.secondOption = secondOption_;
    this.optionIcon = ringIcon;
    this.thirdOption = thirdOption_;
  }

  public static final int ROOT_ID = 0;

  

  @NonNull
  public static WindowRingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned is not attached; the caller must place it in a container or window.
    return DataBindingUtil.inflate(inflater, R.layout.window_ring_option, null, false);
  }
}
