/*
 * Click handler in MyFragment that opens SettingActivity for a stored, non-visitor user. Otherwise
 * it shows a LoginDialog whose result goes to a LoginCallbackListener bound to the same fragment.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.SettingActivity;
import com.alvavel.daquan.fragment.MyFragment;

import app.userstore.LoginDialog;

public final class SettingClickListener implements View.OnClickListener {
    public final MyFragment myFragment;

    public SettingClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        // Visitors have to log in before opening the settings
        if (MyApplication.getUserInfo() != null && !MyApplication.getUserInfo().isVisitor()) {
            myFragment.startActivity(new Intent(myFragment.getActivity(), SettingActivity.class));
        } else {
            // Reached both when no user is stored and when the stored user is a visitor. The true
            // argument is passed to LoginDialog as is.
            new LoginDialog(myFragment.requireContext(), true, new LoginCallbackListener(myFragment)).show();
        }
    }
}
