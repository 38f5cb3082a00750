/*
 * Base binding for R.layout.dialog_tip_style that keeps three TextViews as public fields; inflate
 * creates it through DataBindingUtil.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;

public abstract class DialogTipStyleBinding extends ViewDataBinding {
  /**
   * Zero: no observable fields are tracked for this layout.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView titleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * messageTv, yesTv and titleTv are kept, as messageText, rightButton and titleText. noTv is
   * accepted by position and dropped.
   */
  public DialogTipStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageTv, TextView yesTv, TextView noTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageTv;
    this.rightButton = yesTv;
    this.titleText = titleTv;
  }

  @NonNull
  public static DialogTipStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false mean the returned root has no parent, so the caller must attach
    // it.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_tip_style, null, false);
  }
}
