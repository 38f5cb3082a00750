/*
 * On click, looks up the media at the activity's current position and asks the activity to handle
 * the media action.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.MediaDetailsActivity;
import com.alvavel.daquan.bean.MediaDetailsInfo;

public class VideoDetailsActionListener implements View.OnClickListener {
    public final MediaDetailsActivity activity;

    public VideoDetailsActionListener(MediaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Throws if currentPosition is outside mediaList.
        MediaDetailsInfo info = activity.mediaList.get(activity.currentPosition);
        activity.handleMediaAction();
    }
}
