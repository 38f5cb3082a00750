/*
 * Makes the player's cover image square by copying its layout height into its width.
 */
package app.account.flow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvavel.daquan.activity.PlayMusicActivity;

// 커버 이미지의 너비를 높이와 같게 맞춤
public class CoverSizeRunnable implements Runnable {
    public final PlayMusicActivity activity;

    public CoverSizeRunnable(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast needs the image's parent to be a ConstraintLayout, or it throws
        // ClassCastException; the width becomes whatever lp.height holds at this moment.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) activity.img_cover.getLayoutParams();
        lp.width = lp.height;
        activity.img_cover.setLayoutParams(lp);
    }
}
