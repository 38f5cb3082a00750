/*
 * Runs an Alipay payment for the order string and passes the result map to payHandler in a message
 * whose what is 1.
 */
package app.account.flow;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.alvavel.daquan.activity.VipRenewalActivity;
import com.svkj.lib_trackz.bean.BuyResultBean;

import java.util.Map;

public final class VipRenewalAlipayRunnable implements Runnable {
    public final VipRenewalActivity activity;
    public final BuyResultBean buyResult;

    public VipRenewalAlipayRunnable(VipRenewalActivity vipRenewalActivity, BuyResultBean buyResultBean) {
        this.activity = vipRenewalActivity;
        this.buyResult = buyResultBean;
    }

    @Override
    public final void run() {
        // payV2 blocks until the payment flow returns; the result map is logged and then posted,
        // so the handler's thread receives it.
        Map<String, String> result = new PayTask(this.activity).payV2(this.buyResult.orderString, true);
        Log.i("msp", result.toString());
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        this.activity.payHandler.sendMessage(message);
    }
}
