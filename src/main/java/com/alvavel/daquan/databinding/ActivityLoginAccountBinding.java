/*
 * Holds the account login screen's inputs, clear icons, buttons, agreement check and error text as
 * final fields set once in the constructor. It has no inflate method, so it is only created
 * through a subclass constructor.
 */
package com.alvavel.daquan.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the account login layout. llHead is the title bar holding R.id.tv_title.
 */
public abstract class ActivityLoginAccountBinding extends ViewDataBinding {
  /**
   * Zero, set in the static block: there are no observable local fields to watch.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView accountClear;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final ImageView agreementCheck;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView forgetButton;

  /**
   * Typed as a plain View, so reaching the title text means a findViewById inside this view.
   */
  @NonNull
  public final View llHead;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ImageView passwordClear;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView registerButton;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ImageView wxLogin;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Takes seventeen views in layout-mapped order and keeps thirteen; accountForm,
   * otherLoginLayout, loginAccountTip and accountDivider are dropped. Neighbours often share a
   * type, such as the five ImageViews and the long run of TextViews, so a reordered parameter list
   * still compiles but binds the wrong views.
   */
  public ActivityLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountForm,
      EditText accountInput,
      EditText passwordInput,
      ImageView accountClear,
      ImageView wxLogin,
      ImageView agreementCheck,
      ImageView passwordClear,
      View llHead,
      LinearLayout otherLoginLayout,
      ImageView backButton,
      TextView registerButton,
      TextView forgetButton,
      TextView loginButton,
      TextView agreementText,
      TextView tvError,
      TextView loginAccountTip,
      View accountDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.accountClear = accountClear;
    this.wxLogin = wxLogin;
    this.agreementCheck = agreementCheck;
    this.passwordClear = passwordClear;
    this.llHead = llHead;
    this.backButton = backButton;
    this.registerButton = registerButton;
    this.forgetButton = forgetButton;
    this.loginButton = loginButton;
    this.agreementText = agreementText;
    this.tvError = tvError;
  }
}
