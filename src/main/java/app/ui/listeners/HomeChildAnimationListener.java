/*
 * Flips the HomeChildFragment's animationToggled flag each time an animation ends; start and
 * repeat events are ignored.
 */
package app.ui.listeners;

import android.view.animation.Animation;

import com.alvavel.daquan.fragment.HomeChildFragment;

public class HomeChildAnimationListener implements Animation.AnimationListener {
    
    public final HomeChildFragment fragment;
    
    public HomeChildAnimationListener(final HomeChildFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // The if/else is a plain toggle: false becomes true and true becomes false, so after two
        // completed animations the flag is back to its starting value.
        if (this.fragment.animationToggled) {
            this.fragment.animationToggled = false;
        } else {
            this.fragment.animationToggled = true;
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
