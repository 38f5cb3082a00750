/*
 * Robolectric tests for the phone and account login screens, three VIP purchase pages, the signing
 * page, and the VIP check made before setting a ringtone. They all run against a BackendServer
 * that the first setUp starts on the port of the app's server_base_url and that stopServer shuts
 * down after the class. Replies arrive on the server's threads, so waitFor polls a condition in
 * real time while advancing the main looper. ok turns a callback-style ServerApi request into a
 * returned value or a thrown AssertionError. signInByPhone logs a user in the way the app keeps a
 * login, and sendCodeAndReadLog captures the SMS code that the server prints to standard output.
 */
package com.alvavel.daquan.activity;

import static com.alvavel.daquan.activity.StandInSession.assertShows;
import static com.alvavel.daquan.activity.StandInSession.pageOpened;
import static com.alvavel.daquan.activity.StandInSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.alvavel.daquan.ListenedTabTest;
import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.fragment.RingChildFragment;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.userstore.LocalDataStore;
import backend.BackendServer;

/** Login and VIP screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginVipTest {
    /**
     * Shared by every test of the class. It is created by the first setUp and kept until
     * stopServer, so later tests reuse the running server and the users it has stored.
     */
    private static BackendServer server;
    private static int port;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        if (server == null) {
            // The port is read from the app's own base URL, so the app's requests reach this
            // server with no other setup.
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
        // Clears the logged-in user and the PayTask test flag, so no test inherits a login or a
        // paid state from the one before.
        MyApplication.setUserInfo(null);
        PayTask.setPaidByTest(false);
    }

    @AfterClass
    public static void stopServer() {
        // The null check covers a class whose setUp never got a server. Resetting the field makes
        // a later run of this class in the same JVM start a fresh server.
        if (server != null) server.stop();
        server = null;
    }

    /** Waits in real time (replies come from the stand-in's threads), running the main looper's clock along. */
    private static void waitFor(BooleanSupplier condition) {
        // Checked once before looping, so a condition that already holds returns without advancing
        // the looper.
        boolean met = condition.getAsBoolean();
        // At most 1000 rounds, each advancing the looper by 10 ms and pausing 10 ms of real time,
        // which is about 10 seconds before the timeout assertion.
        for (int i = 0; i < 1000 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(10_000_000);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /**
     * Sends one request and blocks until either callback fires; the reply is returned as whatever
     * type the request produces.
     */
    private static Object ok(Consumer<OnResponseListener> request) {
        // One-element arrays let the anonymous listener hand values back to this method. The done
        // flag is kept separately because a successful reply may itself be null.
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
                // An error is stored as an AssertionError carrying the code and message, so both
                // callbacks end the wait the same way and the caller sees the error as a test
                // failure.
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
        // Logs in through loginByPhone without a texted code. The token and user id are stored
        // before getUserInfo runs, because that request asks for MyApplication.getUserId().
        LoginNewBean login = (LoginNewBean) ok(l -> ServerApi.loginByPhone(phone, l));
        Net.get().clear();
        LocalDataStore.saveToken(app, login.getAuthorization());
        MyApplication.setUserId(login.getUserId());
        UserInfo user = (UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getUserId(), l));
        MyApplication.setUserInfo(user);
        return user;
    }

    /** Clicks the send button while reading the stand-in's log, and returns the code it printed. */
    private String sendCodeAndReadLog(LoginByPhoneActivity activity, String phone) {
        // The real output is kept so that every byte is still echoed to it, and the finally block
        // restores it even when waitFor times out.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                // Bytes are written by whichever thread prints and read by the waiting test
                // thread, so both sides lock on the same buffer.
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
        // Matches the line the server prints for this phone; group 1 holds the digits of the code.
        Pattern sms = Pattern.compile("SMS code for " + phone + ": (\\d+)");
        try {
            activity.binding.phoneValue.setText(phone);
            activity.binding.sendCode.performClick();
            Matcher[] found = new Matcher[1];
            waitFor(() -> {
                synchronized (log) {
                    // A fresh matcher over the whole log each round, so a line that arrived in
                    // pieces is found once it is complete.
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
        // Once a code has been sent, the send button must be disabled.
        assertFalse(activity.binding.sendCode.isEnabled());
        // Tapping each linked title inside the agreement text must open the page for that title.
        tap(activity.binding.agreementText, "《用户协议》");
        assertEquals("用户协议", pageOpened(shadowOf(activity).getNextStartedActivity()));
        tap(activity.binding.webLogin, "《隐私政策》");
        assertEquals("隐私政策", pageOpened(shadowOf(activity).getNextStartedActivity()));
        // The agreement must be ticked, here by tapping its text, before login is pressed.
        tap(activity.binding.agreementCheck, "我已阅读并同意");
        activity.binding.verifyValue.setText(code);
        activity.binding.loginButton.performClick();
        waitFor(activity::isFinishing);
        // A successful login finishes the activity with result code 200; the next test shows that
        // leaving without a login gives 202.
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("13800000001", MyApplication.getUserInfo().getPhoneNo());
        assertFalse(MyApplication.getUserInfo().isVisitor());
        // The server records each request's content type by path, so this checks that the verify
        // request was sent as UTF-8 JSON.
        assertEquals("application/json; charset=utf-8", server.contentTypes.get("/trackz/sms/verify"));
    }

    @Test
    public void leavingWithoutLoggingInAnswers202() {
        LoginByPhoneActivity activity = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        // the back key finishes it (the host's onBackPressed sets it finishing without calling finish)
        activity.finish();
        assertEquals(202, shadowOf(activity).getResultCode());
    }

    @Test
    public void aWrongCodeShowsTheErrorAndStoresNothing() {
        LoginByPhoneActivity activity = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        String code = sendCodeAndReadLog(activity, "13800000002");
        activity.binding.agreementCheck.performClick();
        // Picks a code that cannot be the texted one: "1111" when the texted code is "0000",
        // otherwise "0000".
        activity.binding.verifyValue.setText(code.equals("0000") ? "1111" : "0000");
        activity.binding.loginButton.performClick();
        // A wrong code must show the error toast, store no user and leave the screen open.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getUserInfo());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void accountLoginWithAKnownUserStoresItAndCloses() {
        LoginAccountActivity activity = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        // A known account with a wrong password must first fail, showing the error text; only the
        // correct password below logs in.
        activity.binding.accountInput.setText("demo");
        activity.binding.passwordInput.setText("wrong");
        // Tapping the agreement text selects the check box, which the next line asserts.
        tap(activity.binding.agreementText, "我已阅读并同意用户协议和隐私政策");
        assertTrue(activity.binding.agreementCheck.isSelected());
        activity.binding.loginButton.performClick();
        waitFor(() -> "账号或密码错误".equals(activity.binding.tvError.getText().toString()));
        assertNull(MyApplication.getUserInfo());
        activity.binding.passwordInput.setText("demo123");
        activity.binding.loginButton.performClick();
        waitFor(activity::isFinishing);
        UserInfo user = MyApplication.getUserInfo();
        assertNotNull(user);
        assertFalse(user.isVisitor());
        assertEquals("application/json; charset=utf-8", server.contentTypes.get("/trackz/login"));
    }

    @Test
    public void theVipPageListsTheStandInsPackages() {
        BecomeVipActivityNew activity = Robolectric.buildActivity(BecomeVipActivityNew.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_vip_menu);
        // The server offers three packages, so the list is complete at three rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Measuring and laying out the list by hand in a 2000 by 400 box makes it create the child
        // rows that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        TextView first = list.getChildAt(0).findViewById(R.id.package_name);
        assertEquals("月度会员", first.getText().toString());
        // The first package is selected without any tap.
        assertTrue(list.getChildAt(0).isSelected());
    }

    @Test
    public void payingWithAlipayAnswersUnpaidAndTheUserStaysNonVip() {
        UserInfo user = signInByPhone("13800000003");
        BecomeVipActivityNew activity = Robolectric.buildActivity(BecomeVipActivityNew.class).setup().get();
        waitFor(() -> activity.memberList.size() == 3);
        // Tapping the Alipay button must set payWayIndex to 1.
        activity.findViewById(R.id.ll_zfb_payButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.payWayIndex);
        activity.findViewById(R.id.img_commit).performClick();
        // setUp turned paid-by-test off, and with that flag off the payment is expected to end in
        // the failure toast.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(MyApplication.getUserInfo().isReallyVip());
        // The user is read back from the server, so the check covers the stored status and not
        // only the app's cached user.
        UserInfo onServer = (UserInfo) ok(l -> ServerApi.getUserInfo(user.getUserId(), l));
        assertEquals("0", onServer.getMemberStatus());
    }

    @Test
    public void signingShowsTheStandInsAnswerAndCloses() {
        signInByPhone("13800000005");
        VipSignActivity activity = Robolectric.buildActivity(VipSignActivity.class).setup().get();
        // The page finishes by itself after showing the server's answer as a toast.
        waitFor(activity::isFinishing);
        assertEquals("暂不支持签约", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = PlayMusicActivityTest.StorageShadow.class)
    public void aVipUserIsNotSentToTheVipPageWhenSettingARing() throws Exception {
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        // Every MediaPlayer source reports a 20000 ms duration with no preparation delay, so the
        // ring tab can load tracks without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The splash is run only to learn the intent it starts next; MainActivity is then built
        // from that same intent.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().visible().get();
        RingChildFragment page = (RingChildFragment) main.ringFragment.getPagerAdapter().getFragments().get(0);
        waitFor(() -> page.getPageAdapter() != null && page.getPageAdapter().getItemCount() > 0);
        // The login happens only after the ring page has loaded its rows.
        UserInfo user = signInByPhone("13800000004");
        assertFalse(user.isReallyVip());

        // the Ring tab's set-ring button: a known non-VIP goes to the VIP page (2002)
        setRingOnTheShownTrack(page);
        Intent vipPage = vipPageStartedFor2002(main);
        assertEquals(VipRenewalActivity.class.getName(), vipPage.getComponent().getClassName());
        // No permission dialog has appeared yet: for a user who is not VIP, the VIP page comes
        // before any permission request.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("PermissionRequestDialog"));
        // the VIP page names the package on offer and its price in plain text
        VipRenewalActivity renewal = Robolectric.buildActivity(VipRenewalActivity.class, vipPage).setup().get();
        // Waits until the name view is laid out with a width above zero before assertShows checks
        // it.
        waitFor(() -> renewal.findViewById(R.id.vip_service_name).getWidth() > 0);
        assertShows(renewal.findViewById(R.id.vip_service_name), "月度会员");
        assertShows(renewal.findViewById(R.id.vip_service_price), "¥18");
        assertShows(renewal.binding.signVipIv, "立即开通");
        tap(renewal.binding.userProtocol, "《会员服务协议》");
        assertEquals("会员服务协议", pageOpened(shadowOf(renewal).getNextStartedActivity()));

        // A POST to the server's admin path makes this user VIP; only the 200 status is checked.
        HttpURLConnection admin = (HttpURLConnection) new URL("http://localhost:" + port + "/admin/vip?userId=" + user.getUserId()).openConnection();
        admin.setRequestMethod("POST");
        assertEquals(200, admin.getResponseCode());
        admin.disconnect();
        // The refreshed user must now be VIP. It is stored in MyApplication so that the second tap
        // is made as a VIP.
        UserInfo vip = (UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getUserId(), l));
        assertTrue(vip.isReallyVip());
        MyApplication.setUserInfo(vip);

        // a VIP goes on to setting the ring: the permissions it needs are asked for, no VIP page
        setRingOnTheShownTrack(page);
        // The earlier 2002 start was already consumed by the first search, so null here means the
        // second tap started no VIP page.
        assertNull(vipPageStartedFor2002(main));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("PermissionRequestDialog"));
    }

    private static void setRingOnTheShownTrack(RingChildFragment page) {
        // Taps the set-ring text inside the share area of the row shown now.
        tap(ListenedTabTest.currentRowOf(page).shareXml, "设铃声");
    }

    private static Intent vipPageStartedFor2002(Activity host) {
        // Pops started-for-result intents in order, skipping other request codes, until one with
        // 2002 turns up or none are left. Popped intents are consumed, so a later call sees only
        // later starts.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            if (started.requestCode == 2002) return started.intent;
        }
        return null;
    }

    @Test
    public void theVideoVipPageShowsTheMessagesSelectsATappedPackageAndItsPaymentStaysUnpaid() {
        UserInfo user = signInByPhone("13800000005");
        BecomeVipNewActivity activity = Robolectric.buildActivity(BecomeVipNewActivity.class).setup().visible().get();
        // Waits until both the three packages and the two barrage messages have arrived.
        waitFor(() -> activity.packageAdapter.getItemCount() == 3 && activity.myBarrageView.getChildCount() == 2);
        assertEquals("用户138****0001 开通了年度会员", ((TextView) activity.myBarrageView.getChildAt(0)).getText().toString());
        // Without a tap, the first package is selected and shown with its price.
        assertEquals("月度会员 ¥18", activity.selectedPackageText.getText().toString());
        RecyclerView list = activity.packageRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        // Tapping the second row selects it. After idling, the list is laid out again so that the
        // rows' selected state reflects the change.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 2000, 400);
        assertEquals("年度会员 ¥98", activity.selectedPackageText.getText().toString());
        assertTrue(list.getChildAt(1).isSelected());
        assertFalse(list.getChildAt(0).isSelected());

        // The buy button pays for the package just selected; as with the other pages, the payment
        // is expected to fail and leave the server status at "0".
        activity.findViewById(R.id.buy_button).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        UserInfo onServer = (UserInfo) ok(l -> ServerApi.getUserInfo(user.getUserId(), l));
        assertEquals("0", onServer.getMemberStatus());
    }

    @Test
    public void theOlderVipPageListsTheMembersAndItsAlipayPaymentStaysUnpaid() {
        signInByPhone("13800000006");
        BecomeVipActivity activity = Robolectric.buildActivity(BecomeVipActivity.class).setup().get();
        waitFor(() -> activity.memberList.size() == 3);
        // WeChat Pay is selected when the page opens, and tapping Alipay must move the selection
        // to it.
        assertTrue(activity.wxPayButton.isSelected());
        activity.aliPayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.aliPayButton.isSelected());
        assertFalse(activity.wxPayButton.isSelected());
        // The commit button pays with Alipay, which is expected to fail and leave the user without
        // VIP.
        activity.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(MyApplication.getUserInfo().isReallyVip());
    }
}
