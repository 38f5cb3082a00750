// Stand-in for BasePopup's razerdp.util.animation.TranslationConfig: a translation from one
// Direction to another, relative to the view's own size.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig {
    private Direction from = Direction.IDLE;
    private Direction to = Direction.IDLE;

    public TranslationConfig from(Direction direction) {
        from = direction;
        return this;
    }

    public TranslationConfig to(Direction direction) {
        to = direction;
        return this;
    }

    Animation build(long duration) {
        // Horizontal offsets are fixed at 0 here, unlike BasePopup, where left and right
        // directions slide horizontally.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from.offsetY, Animation.RELATIVE_TO_SELF, to.offsetY);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }
}
