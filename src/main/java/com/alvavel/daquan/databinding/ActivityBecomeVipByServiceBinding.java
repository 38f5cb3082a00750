/*
 * Keeps typed references to the VIP renewal screen's views, each set once in the constructor.
 * inflate builds the binding from R.layout.activity_become_vip_by_service through DataBindingUtil.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;
import com.lihang.ShadowLayout;

/**
 * Base binding for the VIP renewal layout. It keeps the six views the screen uses; the others are accepted by position and dropped.
 */
public abstract class ActivityBecomeVipByServiceBinding extends ViewDataBinding {
  /**
   * Set to 0 in the static block: this binding observes no local fields.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final LinearLayout alipay;

  @NonNull
  public final ImageView alipayRb;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView signVipIv;

  @NonNull
  public final TextView sourPrice;

  @NonNull
  public final TextView userProtocol;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Views arrive by position, so this parameter order must stay in step with the caller;
   * sourPrice, userProtocol and the service TextViews sit side by side with the same type, so a
   * swap still compiles but binds the wrong view. Dropped views cannot be reached from this
   * binding.
   */
  public ActivityBecomeVipByServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn,
      ShadowLayout payLayout,
      ImageView signVipIv,
      ImageView alipayRb,
      LinearLayout alipay,
      View serviceLine,
      TextView sourPrice,
      TextView userProtocol,
      TextView servicePrice,
      TextView serviceTitle,
      TextView serviceName,
      TextView serviceTip,
      TextView serviceNote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.signVipIv = signVipIv;
    this.alipayRb = alipayRb;
    this.alipay = alipay;
    this.sourPrice = sourPrice;
    this.userProtocol = userProtocol;
  }

  /**
   * Inflates with no parent and attachToParent false, so the root's layout params are not resolved
   * against a container and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityBecomeVipByServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_become_vip_by_service, null, false);
  }
}
