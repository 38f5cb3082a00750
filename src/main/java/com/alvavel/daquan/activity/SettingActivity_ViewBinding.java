/*
 * Binds SettingActivity's views in one pass: six required lookups fill the target's fields, then
 * ten menu rows each get a debounced listener calling clickMenu. Each row is kept in its own field
 * so that unbind can detach it later. unbind clears the fields and listeners and may run only
 * once, since a second call finds target null and throws.
 */
package com.alvavel.daquan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvavel.daquan.R;

/**
 * Finds the settings views, stores them on the target's fields, and routes every menu row to
 * clickMenu.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind's guard reads it.
   */
  public SettingActivity target;
  /**
   * Kept only so unbind can remove this row's listener; the nine fields below serve their own rows
   * the same way.
   */
  public View viewCallUs;
  public View viewUserPrivacyPolicy;
  public View viewAppWelfare;
  public View viewAboutUs;
  public View viewLoginOut;
  public View viewSwitch;
  public View viewUnregister;
  public View viewAutoSwitch;
  public View viewTimeCountDownSwitch;
  public View viewChargeVoiceSwitch;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // tv_loginOut and rl_unregister are both stored on the target and bound to clickMenu below, so
    // the same views appear twice.
    target.tv_loginOut = Utils.findRequiredViewAsType(source, R.id.tv_loginOut, "field 'tv_loginOut'", TextView.class);
    target.rl_unregister = Utils.findRequiredViewAsType(source, R.id.rl_unregister, "field 'rl_unregister'", RelativeLayout.class);
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    target.img_autoSwitch = Utils.findRequiredViewAsType(source, R.id.img_autoSwitch, "field 'img_autoSwitch'", ImageView.class);
    target.img_timeCountDownSwitch = Utils.findRequiredViewAsType(source, R.id.img_timeCountDownSwitch, "field 'img_timeCountDownSwitch'", ImageView.class);
    target.img_chargeVoiceSwitch = Utils.findRequiredViewAsType(source, R.id.img_chargeVoiceSwitch, "field 'img_chargeVoiceSwitch'", ImageView.class);
    // Every row shares the same body: find the view, keep it, route its click to clickMenu with
    // the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_callUs, "method 'clickMenu'");
    viewCallUs = view;
    // The debouncing listener drops a click that comes right after another, so a double tap runs
    // clickMenu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userPrivacyPolicy, "method 'clickMenu'");
    viewUserPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_appWelfare, "method 'clickMenu'");
    viewAppWelfare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aboutUs, "method 'clickMenu'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // Same view as the target's tv_loginOut field, found again here for the click.
    view = Utils.findRequiredView(source, R.id.tv_loginOut, "method 'clickMenu'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch, "method 'clickMenu'");
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // Same view as the target's rl_unregister field.
    view = Utils.findRequiredView(source, R.id.rl_unregister, "method 'clickMenu'");
    viewUnregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_autoSwitch, "method 'clickMenu'");
    viewAutoSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timeCountDownSwitch, "method 'clickMenu'");
    viewTimeCountDownSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // The id's capital C differs from the field naming; the lookup throws if the layout lacks
    // exactly this id.
    view = Utils.findRequiredView(source, R.id.rl_ChargeVoiceSwitch, "method 'clickMenu'");
    viewChargeVoiceSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is cleared before the target's fields are.
    SettingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields releases the views from the activity.
    target.tv_loginOut = null;
    target.rl_unregister = null;
    target.img_switch = null;
    target.img_autoSwitch = null;
    target.img_timeCountDownSwitch = null;
    target.img_chargeVoiceSwitch = null;

    // Each row's listener is removed before its field is cleared, so the row no longer holds the
    // target.
    viewCallUs.setOnClickListener(null);
    viewCallUs = null;
    viewUserPrivacyPolicy.setOnClickListener(null);
    viewUserPrivacyPolicy = null;
    viewAppWelfare.setOnClickListener(null);
    viewAppWelfare = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewUnregister.setOnClickListener(null);
    viewUnregister = null;
    viewAutoSwitch.setOnClickListener(null);
    viewAutoSwitch = null;
    viewTimeCountDownSwitch.setOnClickListener(null);
    viewTimeCountDownSwitch = null;
    viewChargeVoiceSwitch.setOnClickListener(null);
    // After this every row field is null, matching the cleared target.
    viewChargeVoiceSwitch = null;
  }
}
