/*
 * Holds a row's title and subtitle TextViews as final fields, set once through the constructor.
 * inflate creates the item_ring_list layout under an optional parent.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;

/**
 * Base binding for a ring list row in the ring list window.
 */
public abstract class ItemRingListBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * The title comes before the subtitle, matching slots 1 and 2. Both are TextViews, so passing
   * them in swapped order would still compile.
   */
  public ItemRingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * With attachToRoot false, the parent only provides LayoutParams for the row, and the caller
   * adds the row later.
   */
  @NonNull
  public static ItemRingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_ring_list, root, attachToRoot);
  }
}
