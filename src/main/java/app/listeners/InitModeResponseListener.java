/*
 * Decides at app start whether to enter the app directly or show the privacy agreement first. It
 * reads initMode from the server's JSON reply and compares the current time with a fixed deadline.
 * The agreement is skipped only after the deadline and with a non-zero initMode; otherwise
 * PrivacyAgreementCallback completes the start.
 */
package app.listeners;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonParser;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.HomeSplashActivity;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.ringlist.AgreementDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;

// initMode 요청 응답 리스너
public class InitModeResponseListener implements OnResponseListener {
    public final AppStartContext context;

    public InitModeResponseListener(AppStartContext context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object response) {
        Log.d("TAG", "onSuccess: " + response);
        // initMode를 JsonObject로 파싱하여 int로 변환
        final int initMode = Integer.parseInt(new JsonParser().parse((String) response)
                .getAsJsonObject()
                .get("initMode")
                .getAsString());


        if (context != null) {
            MyApplication.ActivityLifecycleTracker lifecycleTracker = context.lifecycleTracker;
            Activity activity = context.activity;
            Log.d("zyz", "onActivityCreated: " + initMode);
            // 현재 시각이 기준 시각 이전인지 확인
            boolean beforeDeadline = false;
            // If parsing the fixed time fails, beforeDeadline stays false and only initMode
            // decides.
            try {
                if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-04-25 12:00:00").getTime()
                        > System.currentTimeMillis()) {
                    beforeDeadline = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: after the deadline with initMode 1, the SDKs start and the splash screen
            // enters the app. With initMode 0, or at any time before the deadline, the dialog is
            // shown; the cast requires a HomeSplashActivity.
            if (!beforeDeadline && initMode != 0) {
                MyApplication.instance.initSdks();
                ((HomeSplashActivity) activity).enterApp();
            } else {
                // 동의 여부에 따른 처리는 콜백으로 전달됨
                new AgreementDialog(activity, new PrivacyAgreementCallback(lifecycleTracker, activity));
            }
        }
    }

    @Override
    public void onError(String code, String message, String data) {
    }
}
