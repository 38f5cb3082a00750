// Stand-in for BasePopup's razerdp.util.animation.Direction: where a translation starts or ends
// (IDLE = the view's own place, BOTTOM = one view height lower, i.e. below the screen's bottom edge
// for a bottom popup).
package razerdp.util.animation;

public enum Direction {
    IDLE(0f),
    BOTTOM(1f);

    final float offsetY;

    Direction(float offsetY) {
        this.offsetY = offsetY;
    }
}
