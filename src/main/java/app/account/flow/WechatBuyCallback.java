/*
 * Handles the order-creation response of the VIP pay screen. Success copies the order's WeChat
 * fields into a PayReq and sends it through the shared wxApi. Failure shows a toast and closes the
 * screen with finishWithResult.
 */
package app.account.flow;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.VipPayActivity;
import com.alvavel.daquan.bean.OrderInofBean;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.music.core.util.ToastUtils;

/**
 * Pays the new order with WeChat; the result comes back as EB_PayResult.
 */
public class WechatBuyCallback implements OnResponseListener {
    public final VipPayActivity activity;

    public WechatBuyCallback(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        OrderInofBean.OrderInfoBean order = (OrderInofBean.OrderInfoBean) result;
        // The fields are copied unchanged; sign comes with the order over these values, so
        // changing any one of them breaks the payment.
        PayReq req = new PayReq();
        req.appId = order.appId;
        req.partnerId = order.partnerId;
        req.prepayId = order.prepayId;
        req.nonceStr = order.nonceStr;
        req.timeStamp = order.timestamp;
        req.packageValue = order.packageStr;
        req.sign = order.sign;
        req.extData = "app data";
        // sendReq only hands the request to WeChat; the payment outcome arrives later, not through
        // this callback.
        MyApplication.wxApi.sendReq(req);
    }

    @Override
    public void onError(String code, String msg, String data) {
        ToastUtils.showToast(activity, "创建订单失败！");
        activity.finishWithResult();
    }
}
