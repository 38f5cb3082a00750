/*
 * Builds one purchase request from the member package the activity holds and sends it through
 * TrackZManager.pay; the order reply is then handed to an Alipay runnable on a new thread or
 * turned into a WeChat PayReq. The payment choice is made once, before the request, and the same
 * flag picks the branch when the reply arrives.
 */
package app.music.core.flow;

import android.view.View;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.VipRenewalActivity;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.bean.MemberBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.account.flow.VipRenewalAlipayRunnable;
import app.music.core.util.ToastUtils;
import app.trackz.sdk.TrackZManager;
import app.userstore.LocalDataStore;
import sdk.core.net.callback.ApiCallback;

/**
 * Buys the package on offer: with Alipay when it is installed, else with WeChat. The result comes
 * back through the activity's payHandler (Alipay) or EB_PayResult (WeChat).
 */
public final class VipRenewClickListener implements View.OnClickListener {
    public final VipRenewalActivity activity;

    public VipRenewClickListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MemberBean member = activity.getMember();
        // Nothing to buy until the member detail has arrived.
        if (member == null) {
            return;
        }
        // Read once and captured as final, so the pay type sent to the server and the branch taken
        // in onSuccess agree even if Alipay is installed or removed meanwhile.
        final boolean alipay = activity.hasAlipay();
        // The price goes as a whole number: the cast drops any fraction, so 19.9 is sent as "19";
        // userValue is "1" unless the app config value is 1.
        BuyRequestBean request = new BuyRequestBean.BuyBuilder()
                .setCheapStatus("0")
                .setMemberDays(String.valueOf(member.memberDays))
                .setMemberName(member.memberName)
                .setPayType(alipay ? "1" : "0")
                .setSignMemStatus("1")
                .setTodayPrice(String.valueOf((long) member.todayPrice))
                .setUserValue((1 != LocalDataStore.getAppConfig(activity).getValue()) ? "1" : "0")
                .setMemberType(member.memberType)
                .build();
        TrackZManager.pay(request, new ApiCallback<BuyResultBean>() {
            @Override
            public void onSuccess(BuyResultBean bean) {
                if (alipay) {
                    new Thread(new VipRenewalAlipayRunnable(activity, bean)).start();
                } else {
                    // Each PayReq field is copied unchanged from the order reply, since WeChat
                    // checks sign against these values.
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
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed order shows a toast and opens neither payment app.
                ToastUtils.showToast(activity, "创建订单失败！");
            }
        });
    }
}
