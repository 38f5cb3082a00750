/*
 * Runs the CollectFragment's dataChangedCallback on each click if one is set; the clicked view is
 * ignored.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.CollectFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CollectCallbackClickListener implements View.OnClickListener {
    public final CollectFragment fragment;

    @Override
    public final void onClick(View view) {
        // The callback is read into a local so the null check and the call see the same value;
        // with no callback set, the click does nothing.
        Function0<Unit> callback = fragment.dataChangedCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public CollectCallbackClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }
}
