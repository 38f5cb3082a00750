/*
 * Click handler in MyFragment for the VIP entry. A user whose member status is "1" gets a toast.
 * Everyone else, including the case where no user is stored, goes to the flow started by
 * VipIntentLauncher.startVipActivity.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.fragment.MyFragment;

import app.account.flow.VipIntentLauncher;
import app.music.core.util.ToastUtils;

public final class VipClickListener implements View.OnClickListener {
    public final MyFragment myFragment;

    public VipClickListener(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public final void onClick(View view) {
        UserInfo info = MyApplication.getUserInfo();
        // Member status "1" means the user already has VIP
        if ("1".equals(info != null ? info.getMemberStatus() : null)) {
            ToastUtils.showToast(myFragment.requireContext(), "\u60a8\u5df2\u662f\u5c0a\u8d35\u7684Vip\u7528\u6237");
        } else {
            FragmentActivity activity = myFragment.requireActivity();
            // startVipActivity is called with three null arguments.
            new VipIntentLauncher(activity).startVipActivity(null, null, null);
        }
    }
}
