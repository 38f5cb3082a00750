/*
 * Holds a search row's cover image and its title, signer and listen-count texts as final fields,
 * set once through the constructor. inflate creates the item_ring layout under an optional parent.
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
 * Base binding for a search result row.
 */
public abstract class ItemRingBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView listenCountText;

  @NonNull
  public final TextView signerText;

  @NonNull
  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Views arrive in slot order 1 to 4: cover, title, signer, listen count. The three TextViews
   * share a type, so passing them in the wrong order would compile and mix up the fields.
   */
  public ItemRingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coverImage,
      TextView titleText,
      TextView signerText,
      TextView listenCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.signerText = signerText;
    this.listenCountText = listenCountText;
  }

  /**
   * When attachToRoot is false, the parent only supplies LayoutParams for the row's layout_
   * attributes and the caller adds the row itself. A null parent leaves those attributes
   * unapplied.
   */
  @NonNull
  public static ItemRingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.item_ring, root, attachToRoot);
  }
}
