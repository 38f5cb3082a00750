package com.alvavel.daquan.call.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.VideoView;

import com.alvavel.daquan.service.FloatWindowService;

import app.music.core.storage.prefs.PrefsHolder;

/**
 * The caller show: on "action_phone_call" (from ForegroundActivity) a full-screen window plays the
 * looping muted caller-show video stored under "sp_video_key" while the phone rings; touches pass
 * through to the call screen. When the call is answered or ends, the window goes and the service
 * stops. Without a stored video or the draw-over-apps permission it stops at once.
 */
public class CallListenerService extends Service {
    public VideoView videoView;
    public final PhoneStateListener callStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state != TelephonyManager.CALL_STATE_RINGING) {
                stopSelf();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String path = PrefsHolder.spLazy.getValue().getString("sp_video_key", null);
        if (intent == null || path == null || !Settings.canDrawOverlays(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (videoView == null) {
            videoView = FloatWindowService.mutedLoopingVideo(this, path);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(videoView,
                    FloatWindowService.overlayParams("action_full_screen_touch_disable"));
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(videoView);
            videoView = null;
        }
    }
}
