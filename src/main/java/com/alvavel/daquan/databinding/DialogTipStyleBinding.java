package com.alvavel.daquan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTipStyleBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView rightButton;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Only messageTv and yesTv are kept, as contentText and rightButton. noTv and titleTv are
   * accepted by position and dropped.
   */
  public DialogTipStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageTv, TextView yesTv, TextView noTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = messageTv;
    this.rightButton = yesTv;
  }
}
