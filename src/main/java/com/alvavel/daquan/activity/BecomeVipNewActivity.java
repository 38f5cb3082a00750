/*
 * onCreate finds the views and wires the video completion listener, the package item listener, and
 * the back and buy buttons. It then requests the barrage messages and the sign-member packages,
 * and each request's callback receives this activity. showPackages reveals the list and
 * updateSelectedPackage shows the selected package's name and price. Buying runs memberBuy, then
 * Alipay's PayTask on a worker thread, then onPayResult back on the UI thread.
 */
package com.alvavel.daquan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.base.recyclerviewbase.BaseViewHolder;
import com.alvavel.daquan.bean.OrderInofBean;
import com.alvavel.daquan.bean.PayResult;
import com.alvavel.daquan.bean.VipPackageInfo;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.alvavel.daquan.widget.MyBarrageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.account.flow.BecomeVipBarrageCallback;
import app.account.flow.BecomeVipPackageCallback;
import app.account.flow.BecomeVipPayCallback;
import app.account.flow.BecomeVipVideoCompletionListener;
import app.account.flow.VipPackageItemClickListener;
import app.music.core.util.ToastUtils;

/**
 * VIP page over a looping video: the buyers' messages, the packages on sale (the first one
 * preselected) and a buy button that pays the selected package with Alipay.
 */
public class BecomeVipNewActivity extends AppCompatActivity {
    public MyBarrageView myBarrageView;
    public VideoView videoView;
    public RecyclerView packageRecyclerView;
    public TextView selectedPackageText;
    public ArrayList<VipPackageInfo> packageList = new ArrayList<>();
    public PackageAdapter packageAdapter;
    /** The pay type of the order, 3 = Alipay (as VipPayActivity orders). */
    public int payType = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_video);
        myBarrageView = findViewById(R.id.barrage_view);
        videoView = findViewById(R.id.video_view);
        packageRecyclerView = findViewById(R.id.package_list);
        selectedPackageText = findViewById(R.id.selected_package);
        videoView.setOnCompletionListener(new BecomeVipVideoCompletionListener(this));
        packageAdapter = new PackageAdapter(packageList);
        packageAdapter.onItemClickListener = new VipPackageItemClickListener(this);
        packageRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        packageRecyclerView.setAdapter(packageAdapter);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.buy_button).setOnClickListener(v -> buySelectedPackage());
        ServerApi.getBulletScreens(new BecomeVipBarrageCallback(this));
        ServerApi.getSignMember(new BecomeVipPackageCallback(this));
    }

    public void showPackages() {
        packageRecyclerView.setVisibility(View.VISIBLE);
        updateSelectedPackage();
    }

    public void updateSelectedPackage() {
        // Guarded because packageList is empty until the packages arrive. With an out-of-range
        // position, the text keeps its previous value.
        if (packageAdapter.selectedPosition < packageList.size()) {
            VipPackageInfo selected = packageList.get(packageAdapter.selectedPosition);
            // A package named Monthly priced 15 shows "Monthly ¥15".
            selectedPackageText.setText(selected.name + " ¥" + selected.price);
        }
    }

    /** Orders the selected package, pays it off the main thread and handles the answer here. */
    public void buySelectedPackage() {
        // Returns silently while no package exists at the selected position, for example before
        // the packages load.
        if (packageAdapter.selectedPosition >= packageList.size()) {
            return;
        }
        VipPackageInfo selected = packageList.get(packageAdapter.selectedPosition);
        // Sends payType along with the selected package's type and firstSignPay. The result is
        // cast to OrderInfoBean, whose orderString is what PayTask pays.
        ServerApi.memberBuy(0, payType, selected.type, selected.firstSignPay, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                OrderInofBean.OrderInfoBean order = (OrderInofBean.OrderInfoBean) result;
                // payV2 blocks until Alipay finishes, so it runs on a worker thread. The result is
                // posted back to the UI thread before onPayResult shows toasts.
                new Thread(() -> {
                    Map<String, String> payResult = new PayTask(BecomeVipNewActivity.this).payV2(order.orderString, true);
                    runOnUiThread(() -> onPayResult(new PayResult(payResult)));
                }).start();
            }

            @Override
            public void onError(String code, String msg, String data) {
                ToastUtils.showToast(BecomeVipNewActivity.this, "创建订单失败！");
            }
        });
    }

    /** Only "9000" is paid: the user is fetched again and BecomeVipPayCallback closes the page. */
    public void onPayResult(PayResult payResult) {
        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
            ToastUtils.showToast(this, "支付成功！");
            // The success toast appears before the user is fetched again. BecomeVipPayCallback
            // then handles that fetch's outcome.
            ServerApi.getUserInfo(MyApplication.getUserId(), new BecomeVipPayCallback(this));
        } else {
            ToastUtils.showToast(this, "支付失败");
        }
    }

    /** The packages in a row; the selected one is drawn selected. */
    public static class PackageAdapter extends BaseQuickAdapter<VipPackageInfo, BaseViewHolder> {
        /**
         * Index into the adapter's data. The activity checks it against packageList's size before
         * using it.
         */
        public int selectedPosition = 0;

        public PackageAdapter(List<VipPackageInfo> data) {
            super(R.layout.item_vip_package, data);
        }

        /**
         * Replaces the list reference without notifying, so notifyDataSetChanged is needed
         * afterwards for the rows to redraw.
         */
        public void setData(List<VipPackageInfo> list) {
            data = list;
        }

        @Override
        public void convert(BaseViewHolder helper, VipPackageInfo item) {
            helper.setText(R.id.package_name, item.name).setText(R.id.package_price, "¥" + item.price);
            // The selection is found by indexOf on the bound item, so each bind scans data from
            // the start and matches the first item equal to this one.
            helper.itemView.setSelected(data.indexOf(item) == selectedPosition);
        }
    }
}
