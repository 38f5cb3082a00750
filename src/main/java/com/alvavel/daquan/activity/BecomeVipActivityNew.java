/*
 * Shows the membership purchase screen: a horizontal list of packages, a choice between two
 * payment ways, and a commit button that builds a BuyRequestBean from the selected package and
 * passes it to TrackZManager.pay. A message with what == 1 on payResultHandler carries the payment
 * result. It shows a toast, and on status "9000" it also posts EB_UpdateUserInfo and reloads the
 * user from the server. A Timer ticks every 10 ms onto CountDownHandler, which lowers
 * countDownMillis by one and refills it when it runs out. onPause saves the count and initView
 * restores it, so the count carries over between visits.
 */
package com.alvavel.daquan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.VipPackageAdapterNew;
import com.alvavel.daquan.bean.EB_UpdateUserInfo;
import com.alvavel.daquan.bean.PayResult;
import com.alvavel.daquan.net.ServerApi;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.MemberBean;

import app.account.flow.PackageClickListener;
import app.account.flow.MemberDetailCallback;
import app.account.flow.PayCallback;
import app.account.flow.VipUserInfoResponseListener;
import app.account.flow.VipWebViewClickListener;
import app.music.core.util.ToastUtils;
import app.userstore.LocalDataStore;
import app.trackz.sdk.TrackZManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BecomeVipActivityNew extends AppCompatActivity  {


    @BindView(R.id.rv_vip_menu)
    public RecyclerView rvVipMenu;
    @BindView(R.id.tv_vipService)
    public LinearLayout tv_vipService;
    @BindView(R.id.vvx_checked)
    public ImageView vxChecked;
    @BindView(R.id.zfb_checked)
    public ImageView zfbChecked;
    /**
     * Backs the package list. The purchase path reads the entry at the adapter's selectedPosition
     * and returns without doing anything while the list is empty.
     */
    public ArrayList<MemberBean> memberList = new ArrayList<>();
    public VipPackageAdapterNew packageAdapter;
    /**
     * Set to 0 by ll_wx_payButton and 1 by ll_zfb_payButton. It is sent as the pay type text and
     * decides which check mark is selected.
     */
    public int payWayIndex = 0;
    /**
     * 12 * 60 * 1000 = 720000. Used as the starting value and whenever the stored or running count
     * runs out.
     */
    public long defaultCountDownMillis = 12 * 60 * 1000;
    /**
     * Lowered by one on each handler tick, and stored under "countDownTime" in onPause.
     */
    public long countDownMillis = defaultCountDownMillis;
    public CountDownHandler countDownHandler;
    /**
     * Runs on the Timer's own thread, so it only posts message 0 and leaves the change to
     * countDownMillis to the handler's thread. Reading the field once into a local keeps the null
     * check and the send on the same object.
     */
    public TimerTask countDownTask = new TimerTask() {
        @Override
        public void run() {
            Handler handler = countDownHandler;
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    };
    public Timer countDownTimer;
    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that creates the activity. Only what == 1 is handled, and msg.obj must then be a Map<String,
     * String> for the unchecked cast.
     */
    @SuppressLint("HandlerLeak")
    public Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only status "9000" takes the success branch. Any other status, including
                    // null, gets the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Tells EventBus subscribers to refresh user info, then asks the server
                        // for this user's info again through VipUserInfoResponseListener.
                        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                        ToastUtils.show(BecomeVipActivityNew.this, "支付成功！");
                        ServerApi.getUserInfo(LocalDataStore.getUserId(BecomeVipActivityNew.this), new VipUserInfoResponseListener(BecomeVipActivityNew.this));
                    } else {
                        ToastUtils.show(BecomeVipActivityNew.this, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * back finishes the screen, and each pay button sets payWayIndex and refreshes the check
     * marks. Other ids do nothing.
     */
    @OnClick({R.id.back, R.id.ll_wx_payButton, R.id.ll_zfb_payButton})
    public void checkPayWay(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.ll_wx_payButton:
                payWayIndex = 0;
                updatePayWayChecked();
                break;
            case R.id.ll_zfb_payButton:
                payWayIndex = 1;
                updatePayWayChecked();
                break;
        }
    }

    @OnClick({R.id.img_commit, R.id.tv_vipService})
    public void clickButtons(View v) {
        switch (v.getId()) {
            case R.id.img_commit:
                // A missing user or a visitor is sent to LoginByWxActivity instead of paying.
                if (MyApplication.getUserInfo() == null || MyApplication.getUserInfo().isVisitor()) {
                    startActivity(new Intent(BecomeVipActivityNew.this, LoginByWxActivity.class));
                } else {
                    if (memberList == null || memberList.size() == 0) {
                        return;
                    }
                    // selectedPosition must be a valid index into memberList, or get throws.
                    int selectedIndex = packageAdapter.selectedPosition;
                    MemberBean selectedMember = memberList.get(selectedIndex);
                    Long todayPrice = Long.valueOf((long) selectedMember.todayPrice);
                    // Cheap status is fixed at "0" and sign status at "1". Pay type is payWayIndex
                    // as text, and user value is "1" unless the app config value equals 1. For
                    // example, payWayIndex 1 with config value 1 gives pay type "1" and user value
                    // "0".
                    BuyRequestBean buyRequestBean = new BuyRequestBean.BuyBuilder()
                            .setCheapStatus("0")
                            .setMemberDays(String.valueOf(selectedMember.memberDays))
                            .setMemberName(selectedMember.memberName)
                            .setPayType(String.valueOf(payWayIndex))
                            .setSignMemStatus("1")
                            .setTodayPrice(String.valueOf(todayPrice))
                            .setUserValue((1 != LocalDataStore.getAppConfig(BecomeVipActivityNew.this).getValue()) ? "1" : "0")
                            .setMemberType(selectedMember.memberType)
                            .build();
                    TrackZManager.pay(buyRequestBean,new PayCallback(BecomeVipActivityNew.this));
                }
                break;
            case R.id.tv_vipService:
                // Only reached while the binding's listener on tv_vipService is still in place,
                // because initView replaces it with VipWebViewClickListener.
                WebViewActivity.start(this, 2);
                break;
        }
    }

    /**
     * With payWayIndex at 0 or 1, exactly one of the two check marks is selected.
     */
    public final void updatePayWayChecked() {
        vxChecked.setSelected(payWayIndex == 0);
        zfbChecked.setSelected(payWayIndex == 1);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind a transparent status bar. The action bar is hidden below,
        // and the layout's own back view handles leaving.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // setContentView must run before ButterKnife.bind, which finds the bound views in the
        // inflated layout.
        setContentView(R.layout.activity_become_vip_new);
        ButterKnife.bind(this);
        // This request starts before initView assigns packageAdapter.
        ServerApi.getMemberDetail(new MemberDetailCallback(this));
        initView();
    }

    private void initView() {
        Log.d("BecomeVipActivityNew", "initView: --->" + memberList.size());
        LinearLayoutManager vipMenuLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        packageAdapter = new VipPackageAdapterNew(memberList);
        rvVipMenu.setLayoutManager(vipMenuLayoutManager);
        rvVipMenu.setAdapter(packageAdapter);
        Log.d("BecomeVipActivityNew", "initView: " + memberList.size());
        packageAdapter.itemClickListener = new PackageClickListener(this);
        updatePayWayChecked();
        // Restores the saved count, default 720000. A saved value of 0 or below is replaced by the
        // default.
        countDownMillis = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getLong("countDownTime", 12 * 60 * 1000);
        if (countDownMillis <= 0) {
            countDownMillis = defaultCountDownMillis;
        }

        // Replaces the listener set by the view binding, so taps on tv_vipService go to
        // VipWebViewClickListener rather than clickButtons.
        tv_vipService.setOnClickListener(new VipWebViewClickListener(this));
        // The handler must exist before the timer starts, because the first tick fires at once
        // (delay 0) and then every 10 ms. countDownTask is a single field and a TimerTask can be
        // scheduled only once, so this must run once per activity.
        countDownHandler = new CountDownHandler(this);
        countDownTimer = new Timer();
        countDownTimer.schedule(countDownTask, 0, 10);

    }

    // Counts the offer time down on each tick and restarts it once it runs out.
    public class CountDownHandler extends Handler {
        /**
         * Checked on every message. Ticks for a collected or destroyed activity are dropped.
         */
        public WeakReference<Activity> activityRef;

        public CountDownHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            // Tests the value before the decrement. From 1 the count drops to 0; on the next tick
            // the old 0 is below 1, so after going to -1 it is set back to 720000.
            if (countDownMillis-- < 1) {
                countDownMillis = defaultCountDownMillis;
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks, and any messages already queued are dropped by the handler's
        // isDestroyed check. Nulling the field makes a second call do nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly and returns false instead of passing the event
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // commit writes synchronously, so the count is stored before the screen leaves the
        // foreground. initView reads it back on the next visit.
        SharedPreferences.Editor editor = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putLong("countDownTime", countDownMillis);
        editor.commit();
    }
}
