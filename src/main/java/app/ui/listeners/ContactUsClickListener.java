/*
 * Click handler for MyFragment that opens ContactUsActivity, building the Intent from the
 * fragment's host activity and starting it through the fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.activity.ContactUsActivity;
import com.alvavel.daquan.fragment.MyFragment;

public final class ContactUsClickListener implements View.OnClickListener {
    public final MyFragment myFragment;

    public ContactUsClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        myFragment.startActivity(new Intent(myFragment.getActivity(), ContactUsActivity.class));
    }
}
