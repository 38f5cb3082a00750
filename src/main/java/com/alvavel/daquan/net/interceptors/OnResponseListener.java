package com.alvavel.daquan.net.interceptors;

/**
 * Receives one reply of ServerApi, on the main thread. On error, code is the server's code, "-2"
 * (HTTP error or unreadable body) or "-3" (no connection); data may be null.
 */
public interface OnResponseListener {
    void onSuccess(Object result);

    void onError(String code, String message, String data);
}
