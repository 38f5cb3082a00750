/*
 * Drives the main screen as a real launch reaches it. Each test starts a local BackendServer once
 * per class and writes the agree flag. It then lets HomeSplashActivity choose its next activity
 * and builds MainActivity from that intent, running the PlayerService it asks for before the
 * screen resumes. Tests click tabs, swipe the ring pager, tap row buttons and press back, checking
 * fragment, selection and server state. All waiting goes through waitFor, idleFor and idle, which
 * advance the Robolectric main looper in 20 ms steps with a short real sleep so that network
 * threads can deliver their results.
 */
package com.alvavel.daquan;

import static com.alvavel.daquan.activity.StandInSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.activity.PlayMusicActivityTest;
import com.alvavel.daquan.activity.StandInSession;
import com.alvavel.daquan.adapter.MusicPageAdapter;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.MusicListBean;
import com.alvavel.daquan.databinding.LisitemMusicBinding;
import com.alvavel.daquan.dialog.PermissionRequestDialog;
import com.alvavel.daquan.fragment.ListenedFragment;
import com.alvavel.daquan.fragment.MyFragment;
import com.alvavel.daquan.fragment.RingChildFragment;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.alvavel.daquan.service.PlayerService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.userstore.LocalDataStore;
import backend.BackendServer;

/** The main screen, reached as the start chain reaches it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Static, so every test of the class shares it: the first startApp creates it and stopServer
     * stops it once after the class.
     */
    private static BackendServer server;
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    /** The backend stand-in, on the port the app is set to use. */
    static BackendServer startServer() throws Exception {
        // The port is taken from the server_base_url resource, so the server listens where the app
        // sends its requests; a URL with no explicit port would give -1 here.
        BackendServer backend = new BackendServer(URI.create(RuntimeEnvironment.getApplication()
                .getString(R.string.server_base_url)).getPort());
        backend.start();
        return backend;
    }

    @AfterClass
    public static void stopServer() {
        // Null when no startApp got as far as starting the server.
        if (server != null) server.stop();
        server = null;
    }

    @Before
    public void startApp() throws Exception {
        // Started only on the first test; later tests reuse the running server.
        if (server == null) server = startServer();
        // commit writes the flag synchronously, so the splash built just below already reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        // playingMusic is static, so a track from an earlier test would otherwise satisfy the
        // waits on it.
        PlayerService.playingMusic = null;
        // the host plays no sound: every data source prepares as a 20 s track
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // setup runs create, start, postCreate and resume, so the splash begins its own launch
        // logic.
        android.app.Activity splash = Robolectric.buildActivity(com.alvavel.daquan.activity.HomeSplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; waitFor idles until the
        // splash starts an activity, or fails after 500 rounds.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Only create runs here, so the service started in onCreate can be created before the
        // screen reaches start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, next[0]).create();
        activity = controller.get();
        // the main screen starts PlayerService in onCreate; the host runs it before the screen goes on
        Intent service = shadowOf(activity).getNextStartedService();
        // Creates the service from the recorded intent and delivers one start command with no
        // flags and start id 1.
        Robolectric.buildService(PlayerService.class, service).create().startCommand(0, 1);
        // The rest of the lifecycle in Android's order; visible attaches the window so that layout
        // and clicks work.
        controller.start().postCreate(null).resume().visible();
    }

    @Test
    public void eachTabOpensItsPage() throws Exception {
        activity.binding.topLayout.performClick();
        // Lets the fragment transaction triggered by the click run before the checks.
        idle();
        assertTrue(activity.currentFragment instanceof ListenedFragment);
        assertTrue(activity.listenedFragment.isVisible());
        assertTrue(activity.binding.topLayout.isSelected());
        activity.binding.middleLayout.performClick();
        idle();
        assertTrue(activity.currentFragment instanceof MyFragment);
        assertTrue(activity.myFragment.isVisible());
        assertFalse(activity.listenedFragment.isVisible());
        activity.binding.bottomLayout.performClick();
        idle();
        // assertSame: the bottom tab must show the very ringFragment the activity holds, not a new
        // instance.
        assertSame(activity.ringFragment, activity.currentFragment);
        assertTrue(activity.ringFragment.isVisible());
        assertTrue(activity.binding.bottomLayout.isSelected());
    }

    @Test
    public void theRingTabShowsTheFirstCategoryAndLoadsTheNextPage() throws Exception {
        // Filled by the callback; onError leaves it null, which makes the waitFor below fail once
        // its rounds run out.
        MusicListBean[] firstPage = new MusicListBean[1];
        // The list is fetched straight from the server with the same arguments, so the expected
        // first title does not come from the fragment's own code.
        ServerApi.getMusic(0, 1, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                firstPage[0] = (MusicListBean) o;
            }

            @Override
            public void onError(String code, String message, String data) {
            }
        });
        RingChildFragment page = firstRingPage();
        // Waits until the direct answer has arrived and the pager holds exactly as many rows as it
        // has.
        waitFor(() -> firstPage[0] != null && rowCount(page) == firstPage[0].getList().size());
        assertEquals(firstPage[0].getList().get(0).getMuTitle(), shownTitle(page));

        // swipe to the last track, then pull up to load more
        int loaded = rowCount(page);
        // false jumps without smooth scrolling, so the last row is current at once.
        page.viewPager2.setCurrentItem(loaded - 1, false);
        idle();
        pullUp(page.springView);
        waitFor(() -> rowCount(page) > loaded);
        // One load-more leaves the fragment on page 2.
        assertEquals(2, page.getPage());
    }

    @Test
    public void playStartsTheTrackInPlayerServiceAndPauseStopsIt() throws Exception {
        RingChildFragment page = firstRingPage();
        // Nothing is tapped first: the first row is already playing once it is shown.
        waitFor(() -> rowCount(page) > 0 && PlayerService.playingMusic != null);
        MusicBean first = page.getPageAdapter().getMusicBeans().get(0);
        assertEquals(first.getId(), PlayerService.playingMusic.getId());
        View play = currentRow(page).musicSelect;
        // The play button's selected state follows whether the track plays.
        waitFor(play::isSelected);

        // The first tap pauses; the two seconds of idling after it check that nothing later turns
        // it back on.
        tap(play, "播放/暂停");
        waitFor(() -> !play.isSelected());
        idleFor(2000);
        assertFalse(play.isSelected());

        // A second tap resumes the same track.
        tap(play, "播放/暂停");
        idleFor(2000);
        assertTrue(play.isSelected());
    }

    @Test
    public void theRingTabStaysOnItsTrackWhileThePlayerPlaysAnotherQueue() throws Exception {
        RingChildFragment page = firstRingPage();
        // More than two rows, so index 2 exists.
        waitFor(() -> rowCount(page) > 2);
        page.viewPager2.setCurrentItem(2, false);
        String third = page.getPageAdapter().getMusicBeans().get(2).getId();
        // Moving the pager alone must switch PlayerService to the third track.
        waitFor(() -> PlayerService.playingMusic != null && third.equals(PlayerService.playingMusic.getId()));
        // A second list, fetched with other arguments, to play as a queue of its own.
        MusicListBean other = (MusicListBean) PlayMusicActivityTest.ok(l -> ServerApi.getMusic(5, 1, l));
        MusicBean track = other.getList().get(0);
        PlayMusicActivity.launch(activity, track, new java.util.ArrayList<>(other.getList()));
        // launch only records the intent under Robolectric, so the test builds PlayMusicActivity
        // from it.
        Robolectric.buildActivity(PlayMusicActivity.class, shadowOf(activity).getNextStartedActivity()).create().start().postCreate(null).resume();
        waitFor(() -> PlayerService.playingMusic != null && track.getId().equals(PlayerService.playingMusic.getId()));
        idleFor(500);
        // The ring pager must stay on index 2 although playingMusic now comes from the other
        // queue.
        assertEquals(2, page.viewPager2.getCurrentItem());
        assertEquals(track.getId(), PlayerService.playingMusic.getId());
    }

    @Test
    public void likeShowsLikedAndTheServerRecordsIt() throws Exception {
        RingChildFragment page = firstRingPage();
        waitFor(() -> rowCount(page) > 0);
        MusicBean first = page.getPageAdapter().getMusicBeans().get(0);
        View like = currentRow(page).musicFavourite;
        // The first row starts out not liked.
        assertFalse(like.isSelected());
        tap(like, "喜欢");
        waitFor(() -> currentRow(page).musicFavourite.isSelected());

        MusicListBean[] liked = new MusicListBean[1];
        // Asks the server directly for the collection list, so the check does not rest on the
        // row's selected state alone.
        ServerApi.getCollectionList(2, 1, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                liked[0] = (MusicListBean) o;
            }

            @Override
            public void onError(String code, String message, String data) {
            }
        });
        waitFor(() -> liked[0] != null);
        // The liked track must come first in the server's list.
        assertEquals(first.getId(), liked[0].getList().get(0).getId());
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() throws Exception {
        // Starts on the middle tab, so the first back has a tab to leave.
        activity.binding.middleLayout.performClick();
        idle();
        // A back press from another tab returns to the ring tab without finishing.
        pressBack();
        assertSame(activity.ringFragment, activity.currentFragment);
        assertFalse(activity.isFinishing());
        pressBack();
        // The second back only shows this toast and keeps the activity open.
        assertEquals("再点一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The third back comes a few idle steps later, well within two seconds, and finishes the
        // activity.
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRingTabNamesItsTabsAfreshWhenItsViewIsRecreated() throws Exception {
        // Detaching and then attaching destroys and rebuilds only the fragment's view. Because
        // setOpen changes in between, the first tab's name must be read again rather than kept
        // from the old view.
        activity.getSupportFragmentManager().beginTransaction().detach(activity.ringFragment).commitNow();
        LocalDataStore.setOpen(activity, true);
        activity.getSupportFragmentManager().beginTransaction().attach(activity.ringFragment).commitNow();
        assertEquals("搞笑来电", activity.ringFragment.binding.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    @Config(shadows = PlayMusicActivityTest.StorageShadow.class)
    public void thePermissionDialogShowsItsRowsAgainWhenTheScreenIsRecreated() throws Exception {
        // With StorageShadow in place this returns false and the permission dialog is put up.
        assertFalse(activity.checkAndRequestPermissions());
        idle();
        // recreate destroys and rebuilds the activity; the dialog comes back through the new
        // fragment manager under its tag, and its phone row must be visible again.
        MainActivity recreated = controller.recreate().get();
        idle();
        PermissionRequestDialog dialog = (PermissionRequestDialog) recreated.getSupportFragmentManager()
                .findFragmentByTag("PermissionRequestDialog");
        assertEquals(View.VISIBLE, dialog.rootView.findViewById(R.id.permission_phone).getVisibility());
    }

    @Test
    @Config(shadows = PlayMusicActivityTest.StorageShadow.class)
    public void aNewDownloadAfterAnUnpaidSetRingRoundSendsANonVipToTheVipPageFirst() throws Exception {
        // Points the public storage directory at external storage, so a download has a real place
        // to be written.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Both storage permissions are granted, so the download is not held up by a permission
        // request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RingChildFragment page = firstRingPage();
        waitFor(() -> rowCount(page) > 0 && MyApplication.getUserInfo() != null);
        // a visitor's set-ring round: the VIP page, back unpaid, then the login dialog leaves the helper's ad pending
        tap(currentRow(page).shareXml, "设铃声");
        // Answers the activity started for a result with RESULT_CANCELED and no data, which ends
        // the round unpaid.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(activity.ringSetHelper.adPending);
        StandInSession.logInPhoneUser("13800000006", false);

        // The track is read before the tap, so the file check below looks for this very track.
        MusicBean track = page.getPageAdapter().getMusicBeans().get(page.viewPager2.getCurrentItem());
        tap(currentRow(page).musicFavouriteLayout, "下载");
        idleFor(1000);
        // The download tap must start an activity for result with request code 2002 instead of
        // saving the file.
        assertEquals(2002, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertFalse(PlayMusicActivityTest.downloaded(track).exists());
    }

    private void pressBack() throws InterruptedException {
        // Only a down event is sent, with no matching up event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private RingChildFragment firstRingPage() {
        // The ring fragment's pager adapter holds its category pages in order, and index 0 is the
        // first one.
        return (RingChildFragment) activity.ringFragment.getPagerAdapter().getFragments().get(0);
    }

    private static int rowCount(RingChildFragment page) {
        // 0 until the page has an adapter, so waitFor conditions can be checked before the list
        // loads.
        return page.getPageAdapter() == null ? 0 : page.getPageAdapter().getItemCount();
    }

    private static LisitemMusicBinding currentRow(RingChildFragment page) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child.
        RecyclerView list = (RecyclerView) page.viewPager2.getChildAt(0);
        // The holder is null when the current row is not laid out, and getBinding then fails.
        return ((MusicPageAdapter.MusicPageViewHolder) list.findViewHolderForAdapterPosition(page.viewPager2.getCurrentItem())).getBinding();
    }

    private static String shownTitle(RingChildFragment page) {
        return currentRow(page).musicTitle.getText().toString();
    }

    private static void pullUp(View view) throws InterruptedException {
        // Builds an upward drag from the view's centre: a down event, ten moves 40 px apart every
        // 10 ms (the tenth at 400 px up and 100 ms), then an up at 400 px up and 120 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks once, then up to 500 idle rounds, about 10 s of looper time; the final assert
        // turns a timeout into a test failure.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private static void idleFor(long millis) throws InterruptedException {
        // Runs in whole 20 ms steps: 2000 gives 100 idles, 500 gives 25.
        for (long t = 0; t < millis; t += 20) {
            idle();
        }
    }

    private static void idle() throws InterruptedException {
        // Advances the paused main looper by 20 ms, running the messages due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Real time for background threads, such as network calls, to post their results.
        Thread.sleep(5);
    }
}
