package com.alvavel.daquan.net.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

/** Device and channel facts that requests carry. */
public class AppUtils {

    /** The channel the build was published on; there is one build, so it is the default. */
    public static String getChannelId(String defaultChannel) {
        return defaultChannel;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The IMEI cannot be read by apps on current Android, so this is always empty. */
    public static String getImei(Context context) {
        return "";
    }

    /** The ANDROID_ID of the device, or "" when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
