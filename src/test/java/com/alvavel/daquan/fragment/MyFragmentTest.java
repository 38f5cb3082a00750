package com.alvavel.daquan.fragment;

import static com.alvavel.daquan.activity.StandInSession.idle;
import static com.alvavel.daquan.activity.StandInSession.logInPhoneUser;
import static com.alvavel.daquan.activity.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.activity.ContactUsActivity;
import com.alvavel.daquan.activity.MyCollectActivity;
import com.alvavel.daquan.activity.SecretSettingActivity;
import com.alvavel.daquan.activity.SettingActivity;
import com.alvavel.daquan.activity.StandInSession;
import com.alvavel.daquan.activity.SuggestionActivity;
import com.alvavel.daquan.activity.TeenagerActivity;
import com.alvavel.daquan.activity.VipRenewalActivity;
import com.alvavel.daquan.activity.WebViewActivity;
import com.alvavel.daquan.databinding.FragmentMyBinding;
import com.alvavel.daquan.net.ServerApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.listeners.UserInfoResponseListener;
import backend.BackendServer;

/** The My tab, shown as the main screen shows it, for users of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    private static BackendServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new BackendServer(StandInSession.port());
            server.start();
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    private static MyFragment showTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment fragment = new MyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theTabShowsTheUsersNameAndVipStateFromTheStandIn() throws Exception {
        logInPhoneUser("13800000003", true);
        MyApplication.setUserInfo(null);
        MyFragment fragment = showTab();
        assertEquals("游客", fragment.binding.nameText.getText().toString());
        // the main screen's refresh of the tab (MainActivity's collect-status handler)
        ServerApi.getUserInfo(MyApplication.getDeviceId(), new UserInfoResponseListener(fragment));
        waitFor(() -> "13800000003".equals(fragment.binding.nameText.getText().toString()));
        assertEquals(View.VISIBLE, fragment.binding.vipIcon.getVisibility());
        assertEquals(View.GONE, fragment.binding.loginHint.getVisibility());
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        logInPhoneUser("13800000004", false);
        MyFragment fragment = showTab();
        FragmentMyBinding b = fragment.binding;
        Object[][] buttons = {{b.settingButton, SettingActivity.class}, {b.vipButton, VipRenewalActivity.class},
                {b.collectButton, MyCollectActivity.class}, {b.teenagerButton, TeenagerActivity.class},
                {b.suggestionButton, SuggestionActivity.class}, {b.contactUsButton, ContactUsActivity.class},
                {b.secretButton, SecretSettingActivity.class}, {b.webButton, WebViewActivity.class},
                {b.webViewButton, WebViewActivity.class}};
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            idle();
            Intent next = shadowOf(fragment.requireActivity()).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
        }
        b.versionButton.performClick();
        assertEquals("当前已为最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePushSwitchKeepsItsStateAcrossARestart() {
        boolean before = showTab().binding.pushSwitch.isSelected();
        MyFragment fragment = showTab();
        fragment.binding.pushSwitch.performClick();
        assertEquals(!before, fragment.binding.pushSwitch.isSelected());
        assertEquals(!before, showTab().binding.pushSwitch.isSelected());
    }
}
