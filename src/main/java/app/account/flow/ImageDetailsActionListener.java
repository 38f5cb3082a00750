package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.ImageDetailsActivity;
import com.alvavel.daquan.bean.MediaDetailsInfo;

/**
 * Runs the same handleMediaAction as the menu and share listeners, whatever button was tapped.
 */
public class ImageDetailsActionListener implements View.OnClickListener {
    public final ImageDetailsActivity.ImageAdapter owner;
    public final MediaDetailsInfo media;

    public ImageDetailsActionListener(ImageDetailsActivity.ImageAdapter owner, MediaDetailsInfo media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        owner.owner.handleMediaAction();
    }
}
