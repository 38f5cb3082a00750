package app.listeners;

import android.app.Activity;

import com.alvavel.daquan.MyApplication;

/**
 * Carries the lifecycle holder and the activity that started the init request to the response
 * listener.
 */
public final class AppStartContext {
    public final MyApplication.ActivityLifecycleTracker appHolder;
    public final Activity activity;

    public AppStartContext(MyApplication.ActivityLifecycleTracker appHolder, Activity activity) {
        this.appHolder = appHolder;
        this.activity = activity;
    }
}
