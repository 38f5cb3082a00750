/*
 * Reacts to both outcomes of the order request: success starts a worker thread that pays the
 * order, failure reports the error and closes the pay screen through finishWithResult.
 */
package app.account.flow;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.alvavel.daquan.activity.VipPayActivity;
import com.alvavel.daquan.bean.OrderInofBean;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.util.Map;

import app.music.core.util.ToastUtils;

/**
 * Pays the new order with Alipay off the main thread; the result goes to the activity's payHandler
 * (what 1).
 */
public class AlipayBuyCallback implements OnResponseListener {
    public final VipPayActivity activity;

    public AlipayBuyCallback(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The response must be an OrderInofBean.OrderInfoBean; any other type throws
        // ClassCastException here, before any thread starts.
        final OrderInofBean.OrderInfoBean order = (OrderInofBean.OrderInfoBean) result;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 waits until Alipay returns, so calling it on the main thread would freeze
                // the UI.
                Map<String, String> payResult = new PayTask(activity).payV2(order.orderString, true);
                Message message = new Message();
                message.what = 1;
                message.obj = payResult;
                activity.getPayHandler().sendMessage(message);
            }
        }).start();
    }

    @Override
    public void onError(String code, String msg, String data) {
        ToastUtils.showToast(activity, "创建订单失败！");
        activity.finishWithResult();
    }
}
