package app.listeners.core.call.service;

import android.content.Intent;

import com.alvavel.daquan.MyApplication;

// 수신 전화 서비스 시작 (앱 컨텍스트로)
public final class CallServiceLauncher {
    /**
     * Plain startService: ForegroundActivity is on screen when it calls this, so the app may
     * start a background service.
     */
    public static void start(Intent intent) {
        MyApplication.getInstance().startService(intent);
    }
}
