/*
 * After a successful payment response, stores the returned UserInfo app-wide and reports the
 * activity's chosen pay type. It also reports an operation for the last viewed media, then closes
 * the VIP screen.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.BecomeVipNewActivity;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

public class BecomeVipPayCallback implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public BecomeVipPayCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        MyApplication.setUserInfo((UserInfo) result);
        ServerApi.postPayType(activity.payType);
        // Sends operation code 6 with the media id and type that MyApplication last recorded.
        ServerApi.postOperation(MyApplication.lastMediaId, MyApplication.lastMediaType, 6);
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String data) {

    }
}
