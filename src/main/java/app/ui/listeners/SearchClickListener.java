/*
 * Click handler in RingFragment that opens SearchActivity with the Intent extra "fromType" set to
 * 2.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.activity.SearchActivity;
import com.alvavel.daquan.fragment.RingFragment;

public final class SearchClickListener implements View.OnClickListener {
    public final RingFragment ringFragment;

    public SearchClickListener(RingFragment ringFragment) {
        this.ringFragment = ringFragment;
    }

    @Override
    public final void onClick(View view) {
        // requireActivity throws IllegalStateException when the fragment is not attached, instead
        // of passing on a null context.
        Context context = ringFragment.requireActivity();
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("fromType", 2));
    }
}
