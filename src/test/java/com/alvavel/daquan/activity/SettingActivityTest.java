/*
 * Tests SettingActivity while a fresh phone user is logged in. The BackendServer is started lazily
 * by the first @Before on the port of server_base_url and stopped in @AfterClass. click() opens a
 * new settings screen for every click, because one screen ignores a second click within 1500 ms, a
 * rule one test checks directly. Switch states must survive recreating the screen. Logout and
 * account deletion are checked on the server side through StandInSession.call.
 */
package com.alvavel.daquan.activity;

import static com.alvavel.daquan.activity.StandInSession.call;
import static com.alvavel.daquan.activity.StandInSession.idle;
import static com.alvavel.daquan.activity.StandInSession.logInPhoneUser;
import static com.alvavel.daquan.activity.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.userstore.LocalDataStore;
import backend.BackendServer;

/** Settings, opened as the My tab opens it, for a phone user of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Static so that one server outlives the per-test instances; null means it has not been
     * started yet.
     */
    private static BackendServer server;
    private Application app;
    private String userId;

    @AfterClass
    public static void stopServer() {
        // Resetting to null lets a later run of @Before start a new server.
        server.stop();
        server = null;
    }

    @Before
    public void logIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server starts only once per class, on the port taken from server_base_url, so the
        // app's own requests reach it.
        if (server == null) {
            server = new BackendServer(StandInSession.port());
            server.start();
        }
        // Each test gets a freshly logged-in user; its id is kept for the logout and deletion
        // checks.
        userId = logInPhoneUser("13800000002", false);
    }

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** A click on a row of a freshly opened settings screen (the throttle counts per screen). */
    private static SettingActivity click(int rowId) {
        SettingActivity activity = open();
        activity.findViewById(rowId).performClick();
        idle();
        return activity;
    }

    @Test
    public void eachSwitchKeepsItsStateAcrossARestart() {
        // Each pair is a clickable row id and the id of the image whose selected state shows the
        // switch.
        int[][] switches = {{R.id.rl_switch, R.id.img_switch}, {R.id.rl_autoSwitch, R.id.img_autoSwitch},
                {R.id.rl_timeCountDownSwitch, R.id.img_timeCountDownSwitch}, {R.id.rl_ChargeVoiceSwitch, R.id.img_chargeVoiceSwitch}};
        for (int[] s : switches) {
            // Three separate screens: read the state, click once on a new screen, then open a
            // third screen and expect the flipped state. A fresh screen per step means the click
            // throttle never blocks a click.
            boolean before = open().findViewById(s[1]).isSelected();
            assertEquals(!before, click(s[0]).findViewById(s[1]).isSelected());
            assertEquals(!before, open().findViewById(s[1]).isSelected());
        }
    }

    @Test
    public void aSecondClickWithin1500msIsIgnored() {
        // The first click is accepted; the one straight after falls within 1500 ms of it and must
        // leave the switch as it was.
        SettingActivity activity = click(R.id.rl_autoSwitch);
        boolean once = activity.img_autoSwitch.isSelected();
        activity.findViewById(R.id.rl_autoSwitch).performClick();
        idle();
        assertEquals(once, activity.img_autoSwitch.isSelected());
    }

    @Test
    public void callUsCopiesTheQqGroupNumber() {
        click(R.id.tv_callUs);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the qq_number string resource.
        assertEquals(app.getString(R.string.qq_number), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rowsOpenTheWebPagesAndAboutUs() {
        // a row names the page it opens
        for (int id : new int[]{R.id.rl_userPrivacyPolicy, R.id.rl_appWelfare}) {
            SettingActivity settings = open();
            View row = settings.findViewById(id);
            // The row's label is its own first text or its parent's first text; tap asserts the
            // row shows that label before clicking.
            StandInSession.tap(row, StandInSession.label(row));
            // pageOpened turns the started WebViewActivity's "type" extra into an entry of
            // web_page_titles, which must match the row's label.
            assertEquals(StandInSession.label(row), StandInSession.pageOpened(shadowOf(settings).getNextStartedActivity()));
        }
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(click(R.id.rl_aboutUs)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAndDeleteAreHiddenForVisitors() {
        // The current UserInfo is marked as a visitor before the screen opens, so the screen must
        // hide both rows while building.
        MyApplication.getUserInfo().visitor = true;
        SettingActivity activity = open();
        assertEquals(View.GONE, activity.tv_loginOut.getVisibility());
        assertEquals(View.GONE, activity.rl_unregister.getVisibility());
    }

    @Test
    public void logoutClearsTheUserAndLogsInAnewAsAVisitor() throws Exception {
        SettingActivity activity = click(R.id.tv_loginOut);
        // Confirms the logout in the dialog the click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Waits until a non-empty user id different from the logged-out one is stored, which shows
        // the new visitor login has finished.
        waitFor(() -> !LocalDataStore.getUserId(app).isEmpty() && !userId.equals(LocalDataStore.getUserId(app)));
        assertNull(MyApplication.getUserInfo());
        assertTrue(activity.isFinishing());
        String visitorId = LocalDataStore.getUserId(app);
        // The server's record for the new id must carry visitor true in its content.
        assertTrue(call("trackz/user/" + visitorId, null).getAsJsonObject("content").get("visitor").getAsBoolean());
    }

    @Test
    public void deleteAccountRemovesTheUserFromTheStandIn() throws Exception {
        SettingActivity activity = click(R.id.rl_unregister);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(activity::isFinishing);
        // A lookup of the deleted id must no longer answer with code 100.
        assertNotEquals(100, call("trackz/user/" + userId, null).get("code").getAsInt());
        // After deletion the screen must start LoginByWxActivity.
        assertEquals(LoginByWxActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
