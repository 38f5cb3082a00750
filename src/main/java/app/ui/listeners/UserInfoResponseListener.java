/*
 * Response callback for the user-info request. On success the response object is cast to UserInfo,
 * so the request must deliver that type.
 */
package app.ui.listeners;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.fragment.MyFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

/**
 * Stores the fetched user in MyApplication, then redraws MyFragment from it.
 */
public class UserInfoResponseListener implements OnResponseListener {
    public final MyFragment mineFragment;

    public UserInfoResponseListener(MyFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onSuccess(Object object) {
        MyApplication.setUserInfo((UserInfo) object);
        mineFragment.updateView();
    }

    /**
     * Errors are ignored, and the stored user and the fragment's view keep their previous state.
     */
    @Override
    public void onError(String code, String message, String data) {

    }
}
