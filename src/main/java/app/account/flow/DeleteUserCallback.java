/*
 * Handles the delete-user response: success resets every local piece of the session before closing
 * AboutUsActivity, while failure only shows the server's message and leaves the session as it was.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.AboutUsActivity;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.music.core.util.ToastUtils;
import app.userstore.LocalDataStore;

/**
 * After the server deleted the user: the local session is cleared and the about screen closes.
 */
public class DeleteUserCallback implements OnResponseListener {
    public final AboutUsActivity activity;

    public DeleteUserCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Net.get().clear(), both in-memory user fields and the stored token are all reset here;
        // leaving any one out keeps part of the deleted session.
        Net.get().clear();
        MyApplication.setUserInfo(null);
        MyApplication.setUserId(null);
        LocalDataStore.saveToken(activity, null);
        ToastUtils.showToast(activity, "删除成功");
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String data) {
        ToastUtils.showToast(activity, msg);
    }
}
