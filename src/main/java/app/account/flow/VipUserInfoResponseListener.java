/*
 * Stores the user profile returned by the server in app-wide state, sends two reports and closes
 * the VIP screen.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.BecomeVipActivityNew;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

// 유저 정보 갱신 응답 리스너
// 결제 유형과 작업 기록을 전송한 뒤 액티비티 종료
public class VipUserInfoResponseListener implements OnResponseListener {
    public final BecomeVipActivityNew activity;

    public VipUserInfoResponseListener(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        // The reply must be a UserInfo, or this cast throws before any report is sent.
        MyApplication.setUserInfo((UserInfo) response);
        ServerApi.postPayType(0);
        // The operation report reuses the media id and type last stored on MyApplication, with
        // code 6.
        ServerApi.postOperation(MyApplication.lastMediaId, MyApplication.lastMediaType, 6);
        activity.finish();
    }

    /**
     * Errors are ignored, so the VIP screen stays open when the refresh fails.
     */
    @Override
    public void onError(String code, String message, String data) {
    }
}
