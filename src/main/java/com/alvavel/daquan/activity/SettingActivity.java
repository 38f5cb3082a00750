/*
 * A settings screen built on BaseActivity, whose getLayoutId and setupViews hooks are overridden
 * here. setupViews shows the logout rows according to the user, loads the push flag from
 * LocalDataStore, and loads three toggles from the "JUZHEN_WALLPAPER_NEW_DATA" preferences, each
 * defaulting to on. clickMenu, limited to one accepted click per 1500 ms, copies a contact string,
 * opens web pages or the about screen, asks for confirmation before logout or account removal, or
 * flips a toggle and saves it. The push toggle keeps its state in switchOn; the other three use
 * their image's selected state as the value they save.
 */
package com.alvavel.daquan.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.base.BaseActivity;

import app.ringlist.ConfirmDialog;
import app.account.flow.SettingLogoutCallback;
import app.account.flow.SettingLogoutWithWxCallback;
import app.userstore.LocalDataStore;
import app.music.core.util.ToastUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_loginOut)
    public TextView tv_loginOut;
    @BindView(R.id.rl_unregister)
    public RelativeLayout rl_unregister;

    @BindView(R.id.img_switch)
    public ImageView img_switch;

    @BindView(R.id.img_autoSwitch)
    public ImageView img_autoSwitch;

    @BindView(R.id.img_timeCountDownSwitch)
    public ImageView img_timeCountDownSwitch;

    @BindView(R.id.img_chargeVoiceSwitch)
    public ImageView img_chargeVoiceSwitch;

    /**
     * Mirrors the stored push flag; loaded in setupViews and flipped on each accepted click.
     */
    public boolean switchOn = false;

    @OnClick({R.id.tv_callUs, R.id.rl_userPrivacyPolicy, R.id.rl_appWelfare, R.id.rl_aboutUs, R.id.tv_loginOut, R.id.rl_switch, R.id.rl_unregister , R.id.rl_autoSwitch , R.id.rl_timeCountDownSwitch , R.id.rl_ChargeVoiceSwitch})
    public void clickMenu(View view) {
        // Example: with the last accepted click at t, a click at t+1000 is dropped and one at
        // t+1600 is taken. Dropped clicks do not move the window, and the first click is always
        // taken because lastClickTime starts at 0.
        if(System.currentTimeMillis() - lastClickTime < 1500){
            return;
        }
        lastClickTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.tv_callUs:
                ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies a string resource to the clipboard and confirms with a toast.
                ClipData data = ClipData.newPlainText("Label", getResources().getString(R.string.qq_number));
                manager.setPrimaryClip(data);
                ToastUtils.showToast(this,"已将QQ群号复制到粘贴板");
                break;
            case R.id.rl_userPrivacyPolicy: //用户隐私策略
				WebViewActivity.start(this, 0);
                break;
            case R.id.rl_appWelfare: //应用福利
				WebViewActivity.start(this, 1);
                break;
            case R.id.rl_aboutUs: //关于软件
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_loginOut:
                // Logout and account removal differ only in the message and the callback class;
                // each callback receives this activity.
                new ConfirmDialog(this, "确定退出登录吗？", new SettingLogoutWithWxCallback(this));
                break;
            case R.id.rl_unregister:
                new ConfirmDialog(this, "确定注销账号？", new SettingLogoutCallback(this));
                break;
            case R.id.rl_switch:
                switchOn = !switchOn;
                img_switch.setSelected(switchOn);
                LocalDataStore.setPushEnabled(SettingActivity.this,switchOn);
                break;
            case R.id.rl_autoSwitch:
                // The image is flipped first and its new selected state is read back as the value
                // to save.
                img_autoSwitch.setSelected(!img_autoSwitch.isSelected());
                boolean autoPlayOn = img_autoSwitch.isSelected();
                // Same file name and key that setupViews reads; commit writes at once and its
                // result is not checked.
                SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("AutoPlaySwitch", autoPlayOn);//String用putString的
                edit.commit();
                break;
            case R.id.rl_timeCountDownSwitch:
                img_timeCountDownSwitch.setSelected(!img_timeCountDownSwitch.isSelected());
                boolean countDownOn = img_timeCountDownSwitch.isSelected();
                SharedPreferences sharedPreferences= getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("TimeCountDownSwitch", countDownOn);//String用putString的
                editor.commit();
                break;

            case R.id.rl_ChargeVoiceSwitch:
                img_chargeVoiceSwitch.setSelected(!img_chargeVoiceSwitch.isSelected());
                boolean chargeVoiceOn = img_chargeVoiceSwitch.isSelected();
                SharedPreferences sharedPreferences01= getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor01 = sharedPreferences01.edit();
                editor01.putBoolean("ChargeVoiceSwitch", chargeVoiceOn);//String用putString的
                editor01.commit();
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last click clickMenu accepted, in milliseconds.
     */
    public long lastClickTime = 0;

    @Override
    public void setupViews() {
        setTitleText("设置");
        // Visitors see neither logout nor account removal; with no user info at all, only the
        // logout entry is hidden.
        if (MyApplication.getUserInfo() != null){
            tv_loginOut.setVisibility(MyApplication.getUserInfo().isVisitor() ? View.GONE : View.VISIBLE);
            rl_unregister.setVisibility(MyApplication.getUserInfo().isVisitor() ? View.GONE : View.VISIBLE);
        }else {
            tv_loginOut.setVisibility(View.GONE);
        }
        switchOn = LocalDataStore.isPushEnabled(SettingActivity.this);
        img_switch.setSelected(switchOn);
        SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Activity.MODE_PRIVATE);
        // An unset key reads as true, so each of these switches shows as on until the user turns
        // it off.
        img_autoSwitch.setSelected(sp.getBoolean("AutoPlaySwitch",true));

        img_timeCountDownSwitch.setSelected(sp.getBoolean("TimeCountDownSwitch",true));
        img_chargeVoiceSwitch.setSelected(sp.getBoolean("ChargeVoiceSwitch",true));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
