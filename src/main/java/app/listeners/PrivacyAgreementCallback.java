/*
 * Finishes app start after the privacy agreement dialog. Agreeing starts the SDKs, records the
 * agreement in shared preferences and enters the app from the splash screen. Refusing ends the
 * process.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.HomeSplashActivity;

import app.privacy.PrivacyCallback;

// 개인 정보 동의 콜백 구현체
public class PrivacyAgreementCallback implements PrivacyCallback {
    public final MyApplication.ActivityLifecycleTracker lifecycleTracker;
    public final Activity activity;

    public PrivacyAgreementCallback(MyApplication.ActivityLifecycleTracker lifecycleTracker, Activity activity) {
        this.lifecycleTracker = lifecycleTracker;
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        // 사용자가 동의한 경우
        MyApplication.instance.initSdks();
        // SharedPreferences에 개인 정보 동의 기록을 저장
        SharedPreferences sharedPreferences = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("agree", true);
        // commit is synchronous, so the flag is stored before enterApp runs; the activity must be
        // a HomeSplashActivity, or the cast below throws.
        editor.commit();
        ((HomeSplashActivity) activity).enterApp();
    }

    @Override
    public void onDisagree() {
        // 사용자가 동의하지 않은 경우
        System.exit(0);
    }
}
