/*
 * Runs the launch path from HomeSplashActivity to MainActivity under Robolectric against a local
 * BackendServer, once without the agree flag and once with it set. Each test polls: idle advances
 * the main looper and sleeps, then the test clicks the agree button of any showing dialog or
 * builds MainActivity itself from the intent the splash recorded. The server starts on the first
 * test and stays up for the class, and each main screen reached is torn down after its test.
 */
package com.alvavel.daquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alvavel.daquan.activity.HomeSplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;

import app.userstore.LocalDataStore;
import backend.BackendServer;

/** The start chain: splash, init mode, privacy agreement, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Static and lazily started, so all tests of the class share one server.
     */
    private static BackendServer server;
    /** The main screen a test reached: closed after it, so it leaves no EventBus subscriber to later tests. */
    private ActivityController<MainActivity> mainScreen;

    /** The backend stand-in, on the port the app is set to use. */
    static BackendServer startServer() throws Exception {
        // The port comes from the server_base_url resource, so the app's requests reach this
        // server.
        BackendServer backend = new BackendServer(URI.create(RuntimeEnvironment.getApplication()
                .getString(R.string.server_base_url)).getPort());
        backend.start();
        return backend;
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    @Before
    public void setUp() throws Exception {
        if (server == null) server = startServer();
    }

    @After
    public void closeMainScreen() {
        // Runs pause, stop and destroy in lifecycle order; the field is cleared so that a test
        // that reaches no main screen does not tear down the previous one.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        mainScreen = null;
    }

    @Test
    public void firstStartShowsTheAgreementAndOnAgreeTheMainScreen() throws Exception {
        // No preference is written first, so the agree flag is unset.
        Activity activity = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        int agreements = 0;
        // At most 500 steps. The loop ends only once the current activity is MainActivity and at
        // least one agreement was clicked.
        for (int step = 0; step < 500 && !(activity instanceof MainActivity && agreements > 0); step++) {
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // Clicks agree on whichever dialog is showing in this step.
                dialog.findViewById(R.id.agree_button).performClick();
                agreements++;
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // From here on, the polls look at the main screen's started activities instead of
                // the splash's.
                mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
                activity = mainScreen.get();
            }
        }
        // Exactly one dialog click must have been needed across the whole loop.
        assertEquals(1, agreements);
        assertTrue(activity instanceof MainActivity);
        assertTrue(LocalDataStore.isAgreed(activity));
        assertTrue(((MainActivity) activity).ringFragment.isVisible());
    }

    @Test
    public void aLaterStartGoesStraightToTheMainScreen() throws Exception {
        // commit stores the flag synchronously, before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Intent next = null;
        // Polls until the splash starts something, or for at most 500 steps.
        for (int step = 0; step < 500 && next == null; step++) {
            idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it hands over.
        assertTrue(splash.isFinishing());
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainScreen.get();
        idle();
        // No dialog at all may have been shown on this path.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(main.ringFragment.isVisible());
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // A 10 ms real sleep after each 20 ms of looper time lets network threads finish.
        Thread.sleep(10);
    }
}
