/*
 * Connects BecomeVipActivityNew to its inflated layout. The constructor finds each view by id in
 * source, stores those the activity declares as fields, and attaches click listeners that forward
 * to checkPayWay or clickButtons. Views with listeners are also kept here so unbind can detach
 * them. unbind clears the activity's view fields and these listeners, and may be called only once.
 */
package com.alvavel.daquan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.alvavel.daquan.R;

public class BecomeVipActivityNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  public BecomeVipActivityNew target;

  public View imgCommitView;

  public View zfbPayButtonView;

  public View vipServiceView;

  public View backView;

  public View wxPayButtonView;

  @UiThread
  public BecomeVipActivityNew_ViewBinding(final BecomeVipActivityNew target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing or a view has the wrong type, so the layout
    // must contain all these views.
    target.rvVipMenu = Utils.findRequiredViewAsType(source, R.id.rv_vip_menu, "field 'rvVipMenu'", RecyclerView.class);
    target.zfbChecked = Utils.findRequiredViewAsType(source, R.id.zfb_checked, "field 'zfbChecked'", ImageView.class);
    target.vxChecked = Utils.findRequiredViewAsType(source, R.id.vvx_checked, "field 'vxChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_commit, "field 'img_commit' and method 'clickButtons'");
    // The cast only checks that img_commit is a ShadowLayout, since the activity keeps no field
    // for it.
    Utils.castView(view, R.id.img_commit, "field 'img_commit'", ShadowLayout.class);
    imgCommitView = view;
    // DebouncingOnClickListener limits rapid repeat taps, which keeps one tap on the commit view
    // from starting several purchase calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb_payButton, "field 'll_zfb_payButton' and method 'checkPayWay'");
    Utils.castView(view, R.id.ll_zfb_payButton, "field 'll_zfb_payButton'", LinearLayout.class);
    zfbPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkPayWay(v);
      }
    });
    // The listener set here is replaced later by the activity's initView.
    view = Utils.findRequiredView(source, R.id.tv_vipService, "field 'tv_vipService' and method 'clickButtons'");
    target.tv_vipService = Utils.castView(view, R.id.tv_vipService, "field 'tv_vipService'", LinearLayout.class);
    vipServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButtons(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'checkPayWay'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkPayWay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_payButton, "method 'checkPayWay'");
    wxPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkPayWay(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeVipActivityNew target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipMenu = null;
    target.zfbChecked = null;
    target.vxChecked = null;
    target.tv_vipService = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity.
    imgCommitView.setOnClickListener(null);
    imgCommitView = null;
    zfbPayButtonView.setOnClickListener(null);
    zfbPayButtonView = null;
    vipServiceView.setOnClickListener(null);
    vipServiceView = null;
    backView.setOnClickListener(null);
    backView = null;
    wxPayButtonView.setOnClickListener(null);
    wxPayButtonView = null;
  }
}
