/*
 * Base binding for R.layout.fragment_collect. The constructor takes nine views by position and
 * keeps eight in public final fields whose names do not follow the parameter names, and inflate
 * creates the binding through DataBindingUtil. No fields are observed, so nothing here reacts to
 * data changes.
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

public abstract class FragmentCollectBinding extends ViewDataBinding {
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
   * bindingS1 is the only view not stored. bottomCard comes from bindingLl5, topCard from
   * bindingLl, footerCard from bindingLl1, emptyContainer from bindingLl3, listContainer from
   * bindingEmptyCollect and titleText from bindingNoDownload.
   */
  public FragmentCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout bindingLl1, ShadowLayout bindingLl5, LinearLayout bindingEmptyCollect,
      TextView bindingNoDownload, RecyclerView bindingUserCollectRecycler,
      ConstraintLayout bindingLl3, TextView bindingGoUse, ShadowLayout bindingLl, ConstraintLayout bindingS1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCard = bindingLl5;
    this.topCard = bindingLl;
    this.emptyContainer = bindingLl3;
    this.actionText = bindingGoUse;
    this.footerCard = bindingLl1;
    this.listContainer = bindingEmptyCollect;
    this.recyclerList = bindingUserCollectRecycler;
    this.titleText = bindingNoDownload;
  }

  @NonNull
  public static FragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, leaving placement of the root to the caller.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_collect, null, false);
  }
}
