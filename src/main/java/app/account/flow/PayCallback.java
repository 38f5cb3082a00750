/*
 * Receives the created order from the server and starts payment with the method chosen on the VIP
 * screen. Index 0 builds a WeChat PayReq from the order fields and sends it through the app's
 * shared API object. Index 1 runs Alipay on a new thread through AlipayPayRunnable.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.BecomeVipActivityNew;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import sdk.core.net.callback.ApiCallback;
import app.music.core.util.ToastUtils;

public class PayCallback implements ApiCallback {
    public final BecomeVipActivityNew activity;

    public PayCallback(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        BuyResultBean bean = (BuyResultBean) data;
        // A null order, or any payWayIndex other than 0 or 1, does nothing and shows no message.
        if (bean != null) {
            if (activity.payWayIndex == 0) {
                PayReq req = new PayReq();
                req.appId = bean.appId;
                req.partnerId = bean.partnerId;
                req.prepayId = bean.prepayId;
                req.nonceStr = bean.nonceStr;
                req.timeStamp = bean.timestamp;
                req.packageValue = bean.packageStr;
                req.sign = bean.sign;
                req.extData = "app data";
                MyApplication.wxApi.sendReq(req);
            } else if (activity.payWayIndex == 1) {
                // A separate thread is used because payV2 blocks until the payment finishes; the
                // result returns through the activity's handler.
                new Thread(new AlipayPayRunnable(this, bean)).start();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showToast(activity, "创建订单失败！");

    }

}
