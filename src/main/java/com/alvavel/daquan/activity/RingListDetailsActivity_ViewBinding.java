/*
 * Connects RingListDetailsActivity to its layout: the constructor looks up five required views and
 * stores them in the activity's fields, then attaches a debouncing click listener to the back,
 * edit and play views. All three listeners call clickView with the clicked view, so the switch on
 * view id in clickView decides what each button does. unbind reverses the wiring, clearing the
 * fields and listeners, and throws if it runs a second time.
 */
package com.alvavel.daquan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvavel.daquan.R;

public class RingListDetailsActivity_ViewBinding implements Unbinder {
  public RingListDetailsActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  public View viewBack;

  public View viewEdit;

  public View viewPlay;

  @UiThread
  public RingListDetailsActivity_ViewBinding(final RingListDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the string names the field in that error.
    target.rv_ring = Utils.findRequiredViewAsType(source, R.id.rv_ring, "field 'rv_ring'", RecyclerView.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickView'");
    viewBack = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in rapid succession before
    // passing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'clickView'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'clickView'");
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the activity's fields are still
    // reachable.
    RingListDetailsActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_ring = null;
    target.cl_content = null;
    target.img_cover = null;
    target.tv_name = null;
    target.tv_desc = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
  }
}
