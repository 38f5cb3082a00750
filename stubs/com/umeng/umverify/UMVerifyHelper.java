// Stand-in for Umeng U-Verify one-tap login (com.umeng.umverify), a sign-in service that is not
// served: it reports that no one-tap login is available, so the app falls back to its other logins.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_LOGIN = 2;
    /** The answer to every check: one-tap login is not available on this device. */
    static final String UNAVAILABLE = "{\"code\":\"-1\",\"msg\":\"一键登录不可用\"}";

    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /** Reports, through the listener's onTokenFailed, that no one-tap login is available. */
    public void checkEnvAvailable(int type) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(UNAVAILABLE);
            }
        });
    }

    /** No one-tap page is ever open, so there is nothing to close. */
    public void quitLoginPage() {
    }
}
