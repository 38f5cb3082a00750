/*
 * onCreate binds the views, sets up the horizontal package list and the pay-way buttons, then
 * requests the member packages into memberList. clickButtons either switches the pay way or, on
 * commit, buys the selected package. buy creates the order through TrackZManager. It hands a
 * WeChat order to the WeChat SDK, and an Alipay order to PayTask on a worker thread, whose answer
 * comes back to onPayResult on the UI thread.
 */
package com.alvavel.daquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.VipPackageAdapterNew;
import com.alvavel.daquan.bean.EB_UpdateUserInfo;
import com.alvavel.daquan.bean.PayResult;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.alvavel.daquan.widget.PayButtonView;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.bean.MemberBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.music.core.util.ToastUtils;
import app.trackz.sdk.TrackZManager;
import app.userstore.LocalDataStore;
import sdk.core.net.callback.ApiCallback;

/**
 * The older VIP page (views bound by BecomeVipActivity_ViewBinding): the member packages in a row,
 * WeChat (0) or Alipay (1) to pay with, and the commit button that buys the selected package.
 */
public class BecomeVipActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public PayButtonView wxPayButton;
    public PayButtonView aliPayButton;
    public GridView gv_vipPower;
    /**
     * Refilled in place by the member response, followed by notifyDataSetChanged. clickButtons
     * indexes it with the adapter's selectedPosition.
     */
    public ArrayList<MemberBean> memberList = new ArrayList<>();
    public VipPackageAdapterNew packageAdapter;
    /**
     * Starts at 0, so WeChat stays selected until the Alipay button is tapped. buy sends it as the
     * pay type string "0" or "1".
     */
    public int payWayIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_vip);
        ButterKnife.bind(this);
        packageAdapter = new VipPackageAdapterNew(memberList);
        // A tap only records the position and redraws the row. Nothing is bought until commit.
        packageAdapter.itemClickListener = position -> {
            packageAdapter.selectedPosition = position;
            packageAdapter.notifyDataSetChanged();
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(packageAdapter);
        // Called before any tap, so the buttons show the initial pay way.
        updatePayWay();
        ServerApi.getMemberDetail(new OnResponseListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                // Cleared before filling, so a null result leaves the list empty and the row
                // blank.
                memberList.clear();
                if (result != null) {
                    memberList.addAll((List<MemberBean>) result);
                }
                packageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String code, String msg, String data) {
                ToastUtils.showToast(BecomeVipActivity.this, msg);
            }
        });
    }

    public void updatePayWay() {
        wxPayButton.setSelected(payWayIndex == 0);
        aliPayButton.setSelected(payWayIndex == 1);
    }

    public void clickButtons(View view) {
        switch (view.getId()) {
            case R.id.wxPayButton:
                payWayIndex = 0;
                updatePayWay();
                break;
            case R.id.aliPayButton:
                payWayIndex = 1;
                updatePayWay();
                break;
            case R.id.tv_commit:
                // As on BecomeVipActivityNew: no user or a visitor logs in first.
                if (MyApplication.getUserInfo() == null || MyApplication.getUserInfo().isVisitor()) {
                    startActivity(new Intent(this, LoginByWxActivity.class));
                } else if (packageAdapter.selectedPosition < memberList.size()) {
                    buy(memberList.get(packageAdapter.selectedPosition));
                }
                break;
        }
    }

    public void clickBack(View view) {
        finish();
    }

    /**
     * Builds the order from the package, passing days and price as strings. The long cast drops
     * any fraction of todayPrice. userValue is "0" only when the stored config's value is 1;
     * otherwise it is "1". Cheap status and sign status are fixed at "0" and "1".
     */
    public void buy(MemberBean member) {
        BuyRequestBean request = new BuyRequestBean.BuyBuilder()
                .setCheapStatus("0")
                .setMemberDays(String.valueOf(member.memberDays))
                .setMemberName(member.memberName)
                .setPayType(String.valueOf(payWayIndex))
                .setSignMemStatus("1")
                .setTodayPrice(String.valueOf((long) member.todayPrice))
                .setUserValue((1 != LocalDataStore.getAppConfig(this).getValue()) ? "1" : "0")
                .setMemberType(member.memberType)
                .build();
        TrackZManager.pay(request, new ApiCallback<BuyResultBean>() {
            @Override
            public void onSuccess(BuyResultBean bean) {
                // For WeChat, the order fields are copied into a PayReq and sent through
                // MyApplication.wxApi. That field is set only by initSdks, so initSdks must have
                // run first. onPayResult is reached only on the Alipay path.
                if (payWayIndex == 0) {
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
                } else {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                    // runOnUiThread brings the result back before any toast or view work.
                    new Thread(() -> {
                        Map<String, String> payResult = new PayTask(BecomeVipActivity.this).payV2(bean.orderString, true);
                        runOnUiThread(() -> onPayResult(new PayResult(payResult)));
                    }).start();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.showToast(BecomeVipActivity.this, "创建订单失败！");
            }
        });
    }

    /** Only "9000" is paid: the user is fetched again, stored, and the page closes. */
    public void onPayResult(PayResult payResult) {
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            // EB_UpdateUserInfo is posted before the user is fetched again. The page closes only
            // after that fetch succeeds and the new UserInfo is stored; on a fetch error it stays
            // open.
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
            ToastUtils.showToast(this, "支付成功！");
            ServerApi.getUserInfo(MyApplication.getUserId(), new OnResponseListener() {
                @Override
                public void onSuccess(Object result) {
                    MyApplication.setUserInfo((UserInfo) result);
                    finish();
                }

                @Override
                public void onError(String code, String msg, String data) {
                }
            });
        } else {
            ToastUtils.showToast(this, "支付失败");
        }
    }
}
