/*
 * Hands a click to the activity's handleMediaAction after reading the current media entry, the
 * same steps VideoDetailsActionListener takes.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.MediaDetailsActivity;
import com.alvavel.daquan.bean.MediaDetailsInfo;

public class VideoDetailsClickListener implements View.OnClickListener {
    public final MediaDetailsActivity activity;

    public VideoDetailsClickListener(MediaDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPosition must be a valid index into mediaList, or get throws.
        MediaDetailsInfo info = activity.mediaList.get(activity.currentPosition);
        activity.handleMediaAction();
    }
}
