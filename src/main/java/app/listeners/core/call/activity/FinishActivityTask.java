/*
 * Wraps an activity's finish() in a Runnable so it can be posted or scheduled like any other task.
 */
package app.listeners.core.call.activity;

import android.app.Activity;

// 액티비티 종료
public final class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
