/*
 * Drives MainActivity's My tab under Robolectric against one BackendServer, started on
 * StandInSession.port() by the first test and stopped after the class. Most tests open the main
 * screen through openMain, which creates MainActivity, starts the PlayerService it requested,
 * brings the activity to visible and drains the screens it started. They then select the tab with
 * tapMyTab and read the fragment's binding. Checks cover the user's name and VIP badge, the screen
 * each button starts, teenager mode's effect on the ring tab, the suggestion text, the push switch
 * surviving a restart, and redrawing after the fragment's view is recreated.
 */
package com.alvavel.daquan.fragment;

import static com.alvavel.daquan.activity.StandInSession.idle;
import static com.alvavel.daquan.activity.StandInSession.logInPhoneUser;
import static com.alvavel.daquan.activity.StandInSession.pageOpened;
import static com.alvavel.daquan.activity.StandInSession.tap;
import static com.alvavel.daquan.activity.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.activity.ContactUsActivity;
import com.alvavel.daquan.activity.MyCollectActivity;
import com.alvavel.daquan.activity.SecretSettingActivity;
import com.alvavel.daquan.activity.SettingActivity;
import com.alvavel.daquan.activity.StandInSession;
import com.alvavel.daquan.activity.SuggestionActivity;
import com.alvavel.daquan.activity.TeenagerActivity;
import com.alvavel.daquan.activity.VipRenewalActivity;
import com.alvavel.daquan.activity.WebViewActivity;
import com.alvavel.daquan.bean.EB_UpdateUserInfo;
import com.alvavel.daquan.databinding.FragmentMyBinding;
import com.alvavel.daquan.service.PlayerService;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import java.util.Arrays;

/** The main screen's My tab, for users of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private static BackendServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new BackendServer(StandInSession.port());
            server.start();
        }
        // Runs before every test, so each MainActivity a test opens already finds agree set to
        // true; commit writes the value synchronously, before the test goes on.
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Reset to null so that the null check in startServer starts a new server if the class
        // runs again.
        server = null;
    }

    /** Opens the main screen as the device would, with PlayerService running. */
    private static MainActivity openMain() {
        // Only create() runs here, so the service start that onCreate requested can be read from
        // the shadow before the activity is started and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        // Robolectric records startService calls but does not run them. Building PlayerService
        // with the recorded Intent and calling startCommand(0, 1) runs the service's onCreate and
        // onStartCommand by hand.
        Robolectric.buildService(PlayerService.class, shadowOf(activity).getNextStartedService()).create().startCommand(0, 1);
        controller.start().postCreate(null).resume().visible();
        // Each call removes one recorded Intent, so the loop empties the queue. Later
        // getNextStartedActivity calls in a test then see only what that test's own clicks
        // started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the main screen opened by itself
        }
        return activity;
    }

    private static MyFragment tapMyTab(MainActivity activity) {
        // Clicking middleLayout selects the My tab; myFragment is read only after idle().
        activity.binding.middleLayout.performClick();
        idle();
        return activity.myFragment;
    }

    @Test
    public void theTabShowsTheUsersNameAndVipStateFromTheStandIn() throws Exception {
        logInPhoneUser("13800000003", true);
        // Clearing the cached user makes the following waitFor pass only on info loaded for the
        // phone user logged in above, not on info left over from an earlier test.
        MyApplication.setUserInfo(null);
        MainActivity activity = openMain();
        waitFor(() -> MyApplication.getUserInfo() != null);
        MyFragment fragment = tapMyTab(activity);
        // The name shown is the phone number given to logInPhoneUser; with VIP set to true, the
        // badge is visible and the login hint is gone.
        assertEquals("13800000003", fragment.binding.nameText.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.vipIcon.getVisibility());
        assertEquals(View.GONE, fragment.binding.loginHint.getVisibility());
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        logInPhoneUser("13800000004", false);
        MyFragment fragment = tapMyTab(openMain());
        FragmentMyBinding b = fragment.binding;
        // Each row pairs a button with the activity class its click must start; both web buttons
        // expect WebViewActivity.
        Object[][] buttons = {{b.settingButton, SettingActivity.class}, {b.vipButton, VipRenewalActivity.class},
                {b.collectButton, MyCollectActivity.class}, {b.teenagerButton, TeenagerActivity.class},
                {b.suggestionButton, SuggestionActivity.class}, {b.contactUsButton, ContactUsActivity.class},
                {b.secretButton, SecretSettingActivity.class}, {b.webButton, WebViewActivity.class},
                {b.webViewButton, WebViewActivity.class}};
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            idle();
            // Taking the Intent here removes it from the queue, so each pass compares only the
            // activity its own click started.
            Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
        }
        // a web page's button names the page it opens
        for (TextView web : new TextView[]{b.webButton, b.webViewButton}) {
            // For each web button, the page that tap and pageOpened report must be the one named
            // by the button's text.
            tap(web, web.getText().toString());
            assertEquals(web.getText().toString(), pageOpened(shadowOf(fragment.requireActivity()).getNextStartedActivity()));
        }
        // The version button starts no screen; the latest toast must carry the up-to-date message.
        b.versionButton.performClick();
        assertEquals("当前已为最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teenagerModeSwitchedOnLimitsTheRingTabsCategories() {
        MyFragment fragment = tapMyTab(openMain());
        fragment.binding.teenagerButton.performClick();
        idle();
        Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        // The Intent the tab started is used to build a TeenagerActivity separately, so its switch
        // can be read and clicked.
        Switch mode = Robolectric.buildActivity(TeenagerActivity.class, next).setup().get().findViewById(R.id.teenager_switch);
        assertFalse(mode.isChecked());
        mode.performClick();
        // A fresh main screen is opened after the switch is turned on, and its ring tab must offer
        // exactly the type ids 2 and 6.
        assertEquals(Arrays.asList(2, 6), openMain().ringFragment.getTypeIds());
    }

    @Test
    public void theSuggestionPageTellsWhereSuggestionsGo() {
        SuggestionActivity page = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        String shown = ((TextView) page.findViewById(R.id.content_text)).getText().toString();
        // The shown text is the assertion message, so a failure prints what the page displays.
        assertTrue(shown, shown.contains(page.getString(R.string.qq_number)));
    }

    @Test
    public void thePushSwitchKeepsItsStateAcrossARestart() {
        // The starting state is read rather than assumed, since it is whatever earlier runs left
        // behind.
        boolean before = tapMyTab(openMain()).binding.pushSwitch.isSelected();
        MyFragment fragment = tapMyTab(openMain());
        fragment.binding.pushSwitch.performClick();
        assertEquals(!before, fragment.binding.pushSwitch.isSelected());
        // A third, newly created main screen must show the toggled value, so the state has to
        // outlive both the activity and the fragment.
        assertEquals(!before, tapMyTab(openMain()).binding.pushSwitch.isSelected());
    }

    @Test
    public void theTabRedrawsOnAnUpdateAfterItsViewIsRecreated() {
        MainActivity activity = openMain();
        MyFragment fragment = tapMyTab(activity);
        // Detaching and attaching with commitNow destroys and recreates the fragment's view, so
        // the later assertion reads the binding made for the new view.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        MyApplication.setUserInfo(null);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        // With the user info cleared, the update event must leave the hint showing the logged-out
        // text 待登录.
        assertEquals("待登录", fragment.binding.loginHint.getText().toString());
    }
}
