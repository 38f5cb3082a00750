/*
 * Static helpers that convert between dp and pixels with the display density, read screen metrics
 * and detach views.
 */
package app.core.util.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Screen sizes and view helpers. */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float px2dp(Context context, float px) {
        // The result is not rounded, so 28px at density 2.75 gives about 10.18dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is missing, so the method then returns 0
        // pixels.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Detaches view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        // A null view, or a parent that is not a ViewGroup, leaves everything unchanged.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
