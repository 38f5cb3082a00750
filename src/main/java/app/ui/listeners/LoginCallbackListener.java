/*
 * Adapts LoginDialog.Callback for the My tab. Of its four callbacks only onLoginRequired acts: it
 * starts LoginByPhoneActivity from the fragment. The success, error and result callbacks do
 * nothing.
 */
package app.ui.listeners;

import android.content.Intent;

import com.alvavel.daquan.activity.LoginByPhoneActivity;
import com.alvavel.daquan.fragment.MyFragment;

import app.userstore.LoginDialog;

/**
 * The My tab's login prompt: "log in" opens the phone login screen.
 */
public final class LoginCallbackListener implements LoginDialog.Callback {
    public final MyFragment myFragment;

    public LoginCallbackListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginError() {
    }

    @Override
    public void onLoginRequired() {
        // The fragment must be attached here, because its host activity is the context that builds
        // the Intent.
        myFragment.startActivity(new Intent(myFragment.getActivity(), LoginByPhoneActivity.class));
    }

    @Override
    public void onResult(int result) {
    }
}
