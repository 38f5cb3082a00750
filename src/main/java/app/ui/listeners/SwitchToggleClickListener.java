/*
 * Click handler in MyFragment that flips the clicked view's selected state and saves it as the
 * push setting through LocalDataStore.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.fragment.MyFragment;

import app.userstore.LocalDataStore;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final MyFragment myFragment;

    public SwitchToggleClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        view.setSelected(!view.isSelected());
        // Read back after toggling, so the stored value matches what the view now shows.
        LocalDataStore.setPushEnabled(myFragment.getContext(), view.isSelected());
    }
}
