package com.alvavel.daquan.call.service;

import android.app.Notification;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.alvavel.daquan.call.activity.ForegroundActivity;

/**
 * Reads the incoming-call notification (the permission page's "读取来电通知" row checks that this
 * listener is enabled): when the phone app posts a call notification, ForegroundActivity opens
 * and starts the caller show.
 */
public class CallNotificationListenerService extends NotificationListenerService {
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (Notification.CATEGORY_CALL.equals(sbn.getNotification().category) && !getPackageName().equals(sbn.getPackageName())) {
            startActivity(new Intent(this, ForegroundActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
