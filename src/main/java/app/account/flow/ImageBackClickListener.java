/*
 * Treats a click on the image-details page as a back-button press on the held adapter's owning
 * activity.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.ImageDetailsActivity;

public class ImageBackClickListener implements View.OnClickListener {
    public final ImageDetailsActivity.ImageAdapter adapter;

    public ImageBackClickListener(ImageDetailsActivity.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.onBackPressed();
    }
}
