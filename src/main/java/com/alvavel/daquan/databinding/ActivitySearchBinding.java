/*
 * Holds typed references to the search screen's views. The concrete binding supplies the views by
 * position, and this constructor renames them into public final fields. inflate creates the
 * binding for R.layout.activity_search through DataBindingUtil. The observed field count is zero
 * and the fields are final, so each reference is set once and never changes.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.widget.MyGridView;

/**
 * Base binding for the search layout. It keeps eleven of the thirteen views it receives.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  /**
   * Zero means this layout tracks no observable fields.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView blendImage;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final FrameLayout emptyLayout;

  /**
   * Filled from hotLabelsGrid, the second view argument.
   */
  @NonNull
  public final MyGridView hotGrid;

  @NonNull
  public final MyGridView historyGrid;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final LinearLayout tagsLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Fields are filled from parameters by position, not by name. suggestionList takes hotRecycler,
   * resultList takes latestRecycler, tagsLayout takes historyLayout and historyGrid takes
   * latestLabelsGrid, backButton takes backImage. hotLayout and latestLayout are not kept.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEditText, MyGridView hotLabelsGrid, MyGridView latestLabelsGrid,
      ImageView backImage, ImageView clearImage, ImageView blendImage, LinearLayout historyLayout,
      LinearLayout hotLayout, LinearLayout latestLayout, FrameLayout emptyLinear,
      RecyclerView hotRecycler, RecyclerView latestRecycler, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backImage;
    this.blendImage = blendImage;
    this.clearButton = clearImage;
    this.emptyLayout = emptyLinear;
    this.hotGrid = hotLabelsGrid;
    this.historyGrid = latestLabelsGrid;
    // searchInput comes from the first view argument, searchEditText.
    this.searchInput = searchEditText;
    this.suggestionList = hotRecycler;
    this.scrollContainer = scrollView;
    this.resultList = latestRecycler;
    this.tagsLayout = historyLayout;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root into
    // its hierarchy.
    return DataBindingUtil.inflate(inflater, R.layout.activity_search, null, false);
  }
}
