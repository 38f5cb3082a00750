/*
 * Moves a splash ad view into a small floating window once its animation ends. onAnimationEnd
 * detaches the view, resets its scale and position, and fills floatLayout with it. It then adds
 * floatLayout to container at the manager's width and height and shifts it to the start point in
 * container coordinates. With a callback set, it then shows the click-eye view and clears the
 * shared ad reference.
 */
package ads;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.util.common.ScreenUtils;
import app.account.flow.SplashEyeHost;

public class SplashClickEyeAnimationListener implements Animator.AnimatorListener {

    public final SplashAdManager manager;

    public final SplashAdManager.ClickEyeCallback callback;

    public final View eyeView;

    public final ViewGroup container;

    public final float startX;

    /**
     * An extra shift added after the start point is converted, with index 0 for x and 1 for y.
     */
    public final int[] offset;

    public final float startY;

    public final FrameLayout floatLayout;

    public SplashClickEyeAnimationListener(SplashAdManager manager,
                                           SplashAdManager.ClickEyeCallback callback,
                                           View eyeView,
                                           ViewGroup container,
                                           float startX,
                                           int[] offset,
                                           float startY,
                                           FrameLayout floatLayout) {
        this.manager = manager;
        this.callback = callback;
        this.eyeView = eyeView;
        this.container = container;
        this.startX = startX;
        this.offset = offset;
        this.startY = startY;
        this.floatLayout = floatLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view must leave its old parent before addView, because addView throws for a child
        // that already has a parent.
        ScreenUtils.removeFromParent(eyeView);
        eyeView.setScaleX(1f);
        eyeView.setScaleY(1f);
        eyeView.setX(0);
        eyeView.setY(0);
        int[] container_location = new int[2];
        container.getLocationOnScreen(container_location);
        // The screen start point is made relative to the container: startX 900, a container at
        // screen x 40 and offset[0] 16 give 900 - 40 + 16 = 876.
        float X = startX - container_location[0] + offset[0];
        float Y = startY - container_location[1] + offset[1];
        floatLayout.addView(eyeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(manager.width, manager.height);
        container.addView(floatLayout, layoutParams);
        floatLayout.setTranslationX(X);
        floatLayout.setTranslationY(Y);
        // A non-null callback must be a SplashEyeHost, or the cast throws.
        if (null != callback) {
            SplashEyeHost hostCallback = (SplashEyeHost) callback;
            hostCallback.splashAd.showSplashClickEyeView(hostCallback.activity.splashContainer);
            SplashAdManager.getInstance().splashAd = null;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
