package app.music.core.userstore;

import com.alvavel.daquan.MyApplication;

/**
 * Drops an activity's entry from MyApplication.insertAdActivities, where loadInsertAd marks the
 * activity that waits on an interstitial.
 */
public class ActivityCache {

    public static void remove(String activityLocalClassName) {
        if (MyApplication.insertAdActivities != null) {
            MyApplication.insertAdActivities.remove(activityLocalClassName);
        }
    }
}
