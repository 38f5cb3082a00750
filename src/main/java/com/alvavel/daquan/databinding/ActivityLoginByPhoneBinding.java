/*
 * Holds the phone login screen's views: the phone and code inputs, the send-code text, the login
 * control, the agreement check and the switches to account, web and WeChat login. inflate builds
 * it from R.layout.activity_login_by_phone, and the constructor fixes each field once.
 */
package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;
import com.lihang.ShadowLayout;

/**
 * Base binding for the phone login layout. The title, tip and the two row layouts are accepted by position and dropped.
 */
public abstract class ActivityLoginByPhoneBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView accountLogin;

  @NonNull
  public final ImageView agreementCheck;

  @NonNull
  public final TextView agreementText;

  /**
   * A ShadowLayout rather than a Button, so login clicks are set on this container.
   */
  @NonNull
  public final ShadowLayout loginButton;

  @NonNull
  public final EditText phoneValue;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final EditText verifyValue;

  @NonNull
  public final TextView webLogin;

  @NonNull
  public final ImageView wxLogin;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Views come by position in layout-mapped order; phoneValue and verifyValue are both EditTexts
   * and several TextViews sit side by side, so a reordered parameter list still compiles but binds
   * the wrong field.
   */
  public ActivityLoginByPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout phoneOtherLogin,
      ShadowLayout loginButton,
      ImageView wxLogin,
      TextView accountLogin,
      EditText phoneValue,
      TextView webLogin,
      LinearLayout agreementLayout,
      ImageView agreementCheck,
      TextView title,
      TextView agreementText,
      TextView sendCode,
      TextView phoneLoginTip,
      EditText verifyValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.wxLogin = wxLogin;
    this.accountLogin = accountLogin;
    this.phoneValue = phoneValue;
    this.webLogin = webLogin;
    this.agreementCheck = agreementCheck;
    this.agreementText = agreementText;
    this.sendCode = sendCode;
    this.verifyValue = verifyValue;
  }

  /**
   * Passes a null parent with attachToParent false, so the caller still has to attach the returned
   * root.
   */
  @NonNull
  public static ActivityLoginByPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login_by_phone, null, false);
  }
}
