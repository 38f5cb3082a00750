package com.alvavel.daquan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a ring page. The layout binds no views but its root.
 */
public abstract class FragmentRingChildBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentRingChildBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
