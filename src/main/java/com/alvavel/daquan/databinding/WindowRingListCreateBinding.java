/*
 * Holds typed references to an input field and a shadow container in the window_ring_list_create
 * layout, and inflates that layout without a parent.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;

import com.lihang.ShadowLayout;

public abstract class WindowRingListCreateBinding extends ViewDataBinding {

    @NonNull
    public final EditText inputText;
    @NonNull
    public final ShadowLayout shadowLayout;

  /**
   * Of the nine views passed in, only headLayout and inputText_ are stored; headLayout becomes
   * shadowLayout, and notice, though also an EditText, is not kept.
   */
  public WindowRingListCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout closeButton, ImageView createButton, ShadowLayout headLayout, EditText notice
        , TextView confirmButton, View ringIcon, EditText inputText_, TextView title
        , TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shadowLayout = headLayout;
    this.inputText = inputText_;
  }

  public static final int ROOT_ID = 0;

  

  @NonNull
  public static WindowRingListCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, so the caller adds it to a container or window.
    return DataBindingUtil.inflate(inflater, R.layout.window_ring_list_create, null, false);
  }
}
