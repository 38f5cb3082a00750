/*
 * Click handler in MyFragment that opens MyCollectActivity through its static start helper,
 * passing the host activity with the arguments 0 and false.
 */
package app.ui.listeners;

import android.view.View;

import com.alvavel.daquan.activity.MyCollectActivity;
import com.alvavel.daquan.fragment.MyFragment;

public final class MyCollectClickListener implements View.OnClickListener {
    public final MyFragment myFragment;

    public MyCollectClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        MyCollectActivity.start(myFragment.getActivity(), 0, false);
    }
}
