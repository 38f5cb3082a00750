/*
 * Holds the ring lists page's views as final fields set once: the title, subtitle and cover, three
 * ShadowLayout cards, two LinearLayouts and the RecyclerView. inflate builds it from
 * R.layout.fragment_music_list, and LOCAL_FIELD_COUNT of 0 means no observable fields are bound.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.lihang.ShadowLayout;

/**
 * Base binding for the ring lists page. listContainer is the empty state and contentLayout holds the list.
 */
public abstract class FragmentMusicListBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ShadowLayout bottomShadowLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ShadowLayout middleShadowLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShadowLayout topShadowLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * All nine views are kept, stored in the order they arrive; three ShadowLayouts, two TextViews
   * and two LinearLayouts are among them, so a reordered parameter list still compiles but binds
   * the wrong fields.
   */
  public FragmentMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout middleShadowLayout,
      TextView titleText,
      TextView subtitleText,
      ImageView coverImage,
      ShadowLayout topShadowLayout,
      LinearLayout listContainer,
      LinearLayout contentLayout,
      RecyclerView recyclerView,
      ShadowLayout bottomShadowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.middleShadowLayout = middleShadowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.coverImage = coverImage;
    this.topShadowLayout = topShadowLayout;
    this.listContainer = listContainer;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.bottomShadowLayout = bottomShadowLayout;
  }

  /**
   * No parent and attachToParent false, so the caller attaches the returned root itself.
   */
  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_music_list, null, false);
  }
}
