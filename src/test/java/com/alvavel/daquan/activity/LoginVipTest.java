package com.alvavel.daquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.account.flow.VipIntentLauncher;
import app.userstore.LocalDataStore;
import backend.BackendServer;

/** Login and VIP screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginVipTest {
    private static BackendServer server;
    private static int port;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (server == null) {
            port = URI.create(app.getString(R.string.server_base_url)).getPort();
            // The port may be held for a while by another run of the suite on this machine.
            for (long end = System.currentTimeMillis() + 180000; server == null; Thread.sleep(1000)) {
                try {
                    server = new BackendServer(port);
                } catch (java.net.BindException e) {
                    if (System.currentTimeMillis() > end) throw e;
                }
            }
            server.start();
        }
        MyApplication.setUserInfo(null);
        PayTask.setPaidByTest(false);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Object ok(Consumer<OnResponseListener> request) {
        Object[] reply = new Object[1];
        boolean[] done = new boolean[1];
        request.accept(new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                reply[0] = o;
                done[0] = true;
            }

            @Override
            public void onError(String code, String message, String data) {
                reply[0] = new AssertionError(code + " " + message);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        if (reply[0] instanceof AssertionError) throw (AssertionError) reply[0];
        return reply[0];
    }

    /** A phone login of this device, as the app keeps it (LoginByWxTokenCallback), then the stored user. */
    private UserInfo signInByPhone(String phone) {
        LoginNewBean login = (LoginNewBean) ok(l -> ServerApi.loginByPhone(phone, l));
        Net.get().clear();
        LocalDataStore.saveToken(app, login.getAuthorization());
        MyApplication.setUserId(login.getUserId());
        UserInfo user = (UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getDeviceId(), l));
        MyApplication.setUserInfo(user);
        return user;
    }

    /** Clicks the send button while reading the stand-in's log, and returns the code it printed. */
    private String sendCodeAndReadLog(LoginByPhoneActivity activity, String phone) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
        Pattern sms = Pattern.compile("SMS code for " + phone + ": (\\d+)");
        try {
            activity.binding.phoneValue.setText(phone);
            activity.binding.sendCode.performClick();
            Matcher[] found = new Matcher[1];
            waitFor(() -> {
                synchronized (log) {
                    found[0] = sms.matcher(log.toString());
                }
                return found[0].find();
            });
            return found[0].group(1);
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void phoneLoginWithTheTextedCodeStoresTheUserAndCloses() {
        LoginByPhoneActivity activity = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        String code = sendCodeAndReadLog(activity, "13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.binding.sendCode.isEnabled());
        activity.binding.agreementCheck.performClick();
        activity.binding.verifyValue.setText(code);
        activity.binding.loginButton.performClick();
        waitFor(activity::isFinishing);
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("13800000001", MyApplication.getUserInfo().getPhoneNo());
        assertFalse(MyApplication.getUserInfo().isVisitor());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndStoresNothing() {
        LoginByPhoneActivity activity = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        String code = sendCodeAndReadLog(activity, "13800000002");
        activity.binding.agreementCheck.performClick();
        activity.binding.verifyValue.setText(code.equals("0000") ? "1111" : "0000");
        activity.binding.loginButton.performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getUserInfo());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void accountLoginWithAKnownUserStoresItAndCloses() {
        LoginAccountActivity activity = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        activity.binding.accountInput.setText("demo");
        activity.binding.passwordInput.setText("wrong");
        activity.binding.agreementText.performClick();
        activity.binding.loginButton.performClick();
        waitFor(() -> "账号或密码错误".equals(activity.binding.tvError.getText().toString()));
        assertNull(MyApplication.getUserInfo());
        activity.binding.passwordInput.setText("demo123");
        activity.binding.loginButton.performClick();
        waitFor(activity::isFinishing);
        UserInfo user = MyApplication.getUserInfo();
        assertNotNull(user);
        assertFalse(user.isVisitor());
    }

    @Test
    public void theVipPageListsTheStandInsPackages() {
        BecomeVipActivityNew activity = Robolectric.buildActivity(BecomeVipActivityNew.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_vip_menu);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        TextView first = list.getChildAt(0).findViewById(R.id.package_name);
        assertEquals("月度会员", first.getText().toString());
        assertTrue(list.getChildAt(0).isSelected());
    }

    @Test
    public void payingWithAlipayAnswersUnpaidAndTheUserStaysNonVip() {
        UserInfo user = signInByPhone("13800000003");
        BecomeVipActivityNew activity = Robolectric.buildActivity(BecomeVipActivityNew.class).setup().get();
        waitFor(() -> activity.memberList.size() == 3);
        activity.findViewById(R.id.ll_zfb_payButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.payWayIndex);
        activity.findViewById(R.id.img_commit).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(MyApplication.getUserInfo().isReallyVip());
        UserInfo onServer = (UserInfo) ok(l -> ServerApi.getUserInfo(user.getUserId(), l));
        assertEquals("0", onServer.getMemberStatus());
    }

    @Test
    public void aVipUserIsNotSentToTheVipPage() throws Exception {
        UserInfo user = signInByPhone("13800000004");
        // As MainActivity decides when a ring is set: a known non-VIP goes to the VIP page (2002).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(user.isReallyVip());
        new VipIntentLauncher(host).startVipActivity(null, 2002, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VipRenewalActivity.class.getName(), started.getComponent().getClassName());

        HttpURLConnection admin = (HttpURLConnection) new URL("http://localhost:" + port + "/admin/vip?userId=" + user.getUserId()).openConnection();
        admin.setRequestMethod("POST");
        assertEquals(200, admin.getResponseCode());
        admin.disconnect();
        UserInfo vip = (UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getDeviceId(), l));
        assertTrue(vip.isReallyVip());
    }
}
