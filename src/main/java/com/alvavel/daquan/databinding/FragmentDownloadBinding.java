/*
 * Base binding for R.layout.fragment_download with the same field set as FragmentCollectBinding:
 * nine views arrive by position, eight are kept in public final fields, and inflate creates the
 * binding through DataBindingUtil.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

public abstract class FragmentDownloadBinding extends ViewDataBinding {
  /**
   * Zero observable fields, so bindings built on this class never react to data changes.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ShadowLayout bottomCard;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ShadowLayout footerCard;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShadowLayout topCard;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * bindingS1 is dropped. titleText comes from bindingLabelIv and recyclerList from
   * bindingDownloadRecycler. bottomCard comes from bindingLl5, topCard from bindingLl, footerCard
   * from bindingLl1 and emptyContainer from bindingLl3.
   */
  public FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout bindingLl1, ShadowLayout bindingLl5, LinearLayout bindingEmptyCollect,
      TextView bindingLabelIv, RecyclerView bindingDownloadRecycler,
      ConstraintLayout bindingLl3, TextView bindingGoUse, ShadowLayout bindingLl,
      ConstraintLayout bindingS1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCard = bindingLl5;
    this.topCard = bindingLl;
    this.emptyContainer = bindingLl3;
    this.actionText = bindingGoUse;
    this.footerCard = bindingLl1;
    this.listContainer = bindingEmptyCollect;
    this.recyclerList = bindingDownloadRecycler;
    this.titleText = bindingLabelIv;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached: the parent is null and attachToParent is false.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_download, null, false);
  }
}
