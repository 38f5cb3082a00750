/*
 * Runs an Alipay payment for a created order on the worker thread that PayCallback starts. It then
 * hands the raw result map to the VIP activity's handler as a message.
 */
package app.account.flow;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.svkj.lib_trackz.bean.BuyResultBean;

import java.util.Map;

// Alipay 결제 실행 후 결과를 핸들러로 전달
public class AlipayPayRunnable implements Runnable {
    public final PayCallback owner;
    public final BuyResultBean bean;

    public AlipayPayRunnable(PayCallback owner, BuyResultBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(owner.activity);
        Map<String, String> result = alipay.payV2(bean.orderString, true);
        Log.i("msp", result.toString());

        // what = 1 is how the handler recognises this result, and sendMessage delivers it on the
        // handler's own thread rather than this worker thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        owner.activity.payResultHandler.sendMessage(msg);


    }
}
