package com.alvavel.daquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvavel.daquan.R;

/**
 * Base binding for the my tab: the profile header and the menu rows.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView collectButton;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView pushSwitch;

  @NonNull
  public final TextView secretButton;

  @NonNull
  public final TextView settingButton;

  @NonNull
  public final TextView suggestionButton;

  @NonNull
  public final TextView teenagerButton;

  @NonNull
  public final TextView versionButton;

  @NonNull
  public final TextView vipButton;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView webButton;

  @NonNull
  public final TextView webViewButton;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      TextView nameText,
      TextView loginHint,
      ImageView vipIcon,
      TextView vipButton,
      TextView settingButton,
      TextView collectButton,
      TextView teenagerButton,
      TextView suggestionButton,
      TextView versionButton,
      ImageView pushSwitch,
      TextView secretButton,
      TextView webButton,
      TextView webViewButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.loginHint = loginHint;
    this.vipIcon = vipIcon;
    this.vipButton = vipButton;
    this.settingButton = settingButton;
    this.collectButton = collectButton;
    this.teenagerButton = teenagerButton;
    this.suggestionButton = suggestionButton;
    this.versionButton = versionButton;
    this.pushSwitch = pushSwitch;
    this.secretButton = secretButton;
    this.webButton = webButton;
    this.webViewButton = webViewButton;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_my, null, false);
  }
}
