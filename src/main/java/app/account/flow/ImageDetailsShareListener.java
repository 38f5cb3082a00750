/*
 * Routes a share click to handleMediaAction on the adapter's owning activity; it keeps the media
 * item it was built with, but that call takes no arguments.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.ImageDetailsActivity;
import com.alvavel.daquan.bean.MediaDetailsInfo;

public class ImageDetailsShareListener implements View.OnClickListener {
    public final ImageDetailsActivity.ImageAdapter adapter;
    public final MediaDetailsInfo media;

    public ImageDetailsShareListener(ImageDetailsActivity.ImageAdapter adapter, MediaDetailsInfo media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.handleMediaAction();
    }
}
