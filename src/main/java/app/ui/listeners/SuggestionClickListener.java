/*
 * Click handler in MyFragment that opens SuggestionActivity, building the Intent from the
 * fragment's host activity and starting it through the fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.activity.SuggestionActivity;
import com.alvavel.daquan.fragment.MyFragment;

public final class SuggestionClickListener implements View.OnClickListener {
    public final MyFragment myFragment;

    public SuggestionClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        myFragment.startActivity(new Intent(myFragment.getActivity(), SuggestionActivity.class));
    }
}
