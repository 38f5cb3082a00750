package app.listeners;

import android.app.Activity;

import com.alvavel.daquan.MyApplication;

/**
 * Carries the lifecycle tracker and the activity that started the init request to the response
 * listener.
 */
public final class AppStartContext {
    public final MyApplication.ActivityLifecycleTracker lifecycleTracker;
    public final Activity activity;

    public AppStartContext(MyApplication.ActivityLifecycleTracker lifecycleTracker, Activity activity) {
        this.lifecycleTracker = lifecycleTracker;
        this.activity = activity;
    }
}
