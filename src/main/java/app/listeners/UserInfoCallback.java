package app.listeners;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

/**
 * Stores the user info fetched when the main screen opens.
 */
public class UserInfoCallback implements OnResponseListener {

    @Override
    public void onSuccess(Object object) {
        MyApplication.setUserInfo((UserInfo) object);
    }

    /**
     * Errors leave the stored user info as it was.
     */
    @Override
    public void onError(String code, String message, String data) {
    }
}
