package app.listeners;

import com.alvavel.daquan.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ListenedFragment's data-changed callback: takes the user back to the Ring tab.
 */
public final class ListenedFragmentCallback implements Function0<Unit> {
    public final MainActivity activity;

    public ListenedFragmentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.binding.bottomLayout.performClick();
        return Unit.INSTANCE;
    }
}
