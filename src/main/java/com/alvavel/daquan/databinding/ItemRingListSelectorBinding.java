/*
 * Holds a selectable row's image, title, detail text and indicator as final fields, set once
 * through the constructor. inflate creates the item_ring_list_selector layout under an optional
 * parent.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;

/**
 * Base binding for a selectable row. indicator shows the selection.
 */
public abstract class ItemRingListSelectorBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final ImageView selectorImage;

  @NonNull
  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Views arrive in slot order: selector image, title, detail, indicator. The two ImageViews and
   * the two TextViews each share a type, so swapping either pair would compile and bind the wrong
   * view.
   */
  public ItemRingListSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView selectorImage,
      TextView titleText,
      TextView detailText,
      ImageView indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectorImage = selectorImage;
    this.titleText = titleText;
    this.detailText = detailText;
    this.indicator = indicator;
  }

  /**
   * With attachToRoot false, the parent supplies only LayoutParams, and the caller adds the row.
   */
  @NonNull
  public static ItemRingListSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_ring_list_selector, root, attachToRoot);
  }
}
