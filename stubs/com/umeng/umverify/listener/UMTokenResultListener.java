// Stand-in for Umeng U-Verify one-tap login (com.umeng.umverify), a sign-in service that is not
// served: it reports that no one-tap login is available, so the app falls back to its other logins.
package com.umeng.umverify.listener;

/** Results of the one-tap checks: ret is a JSON text with "code" and "msg". */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
