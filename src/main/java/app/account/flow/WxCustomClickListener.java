/*
 * Implements the UMCustomInterface click callback with an empty body and keeps no reference to the
 * activity passed in.
 */
package app.account.flow;

import android.content.Context;

import com.alvavel.daquan.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMCustomInterface;

public class WxCustomClickListener implements UMCustomInterface {

    public WxCustomClickListener(LoginByWxActivity activity) {
    }

    @Override
    public void onClick(Context context) {
    }
}
