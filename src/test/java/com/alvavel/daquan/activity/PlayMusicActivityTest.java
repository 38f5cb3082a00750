/*
 * Robolectric tests of PlayMusicActivity and the actions started from it or from the ring tab
 * (download, share, ringtone, notification and alarm sounds, wallpaper), against the backend that
 * the class rule starts. setUp clears static player and user state, logs the app in with
 * ServerApi.login and fetches a page of music as tracks. Helpers run the splash-to-main start
 * chain, open the player from a host, sign in a phone user who is optionally made VIP through the
 * backend's admin endpoint, and wait in real time while running the main looper. The two shadows
 * declared at the end are also used by MediaDetailsActivityTest.
 */
package com.alvavel.daquan.activity;

import static com.alvavel.daquan.activity.StandInSession.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;


import com.alvavel.daquan.ListenedTabTest;
import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.LoginNewBean;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.MusicListBean;
import com.alvavel.daquan.bean.UserInfo;
import com.alvavel.daquan.databinding.LisitemMusicBinding;
import com.alvavel.daquan.fragment.RingChildFragment;
import com.alvavel.daquan.net.Net;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.alvavel.daquan.service.PlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.userstore.LocalDataStore;
import backend.BackendServer;

/**
 * The player screen and the resource actions it starts (AdWallpaperManager), against the backend
 * stand-in. The ad stand-in has no ad, so every gated action takes the no-ad branch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayMusicActivityTest.StorageShadow.class, PlayMusicActivityTest.WallpaperShadow.class})
public class PlayMusicActivityTest {
    // As a ClassRule it starts once for the whole class, so every test shares one backend.
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();
    private Application app;
    // Kept so the After hook can take the main screen through its lifecycle to destroy.
    private ActivityController<MainActivity> mainScreen;
    // A mutable copy of the fetched music list; it is passed to the player as its play list, and
    // tests pick tracks from it by index.
    private ArrayList<MusicBean> tracks;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the public folders live on the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Committed synchronously before any screen is built, so every activity reads the flag at
        // creation.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        // the host plays no sound: every data source prepares as a one-hour track (the host runs each start of the
        // player's ten-minute cover animation at once, moving its clock on)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        // Static fields outlive a single test, so the playing track and the user from an earlier
        // test are cleared first.
        PlayerService.playingMusic = null;
        MyApplication.setUserInfo(null);
        // ok() blocks until the reply arrives; the visitor test later checks that the user this
        // login gives is a visitor.
        LoginNewBean login = (LoginNewBean) ok(ServerApi::login);
        Net.get().clear();
        // Token and user id are stored as the app keeps them, so later requests are made as this
        // user.
        LocalDataStore.saveToken(app, login.getAuthorization());
        MyApplication.setUserId(login.getUserId());
        // Wrapping in a new ArrayList gives the tests their own list, separate from the bean.
        tracks = new ArrayList<>(((MusicListBean) ok(l -> ServerApi.getMusic(0, 1, l))).getList());
    }

    /** A main screen left alive would stay registered on the EventBus and set the next test's ring a second time. */
    @After
    public void closeMainScreen() {
        // pause, stop and destroy follow the lifecycle order, and the field is cleared so a test
        // that never opens the main screen skips this.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        mainScreen = null;
    }

    /** FileProvider keeps the roots of the first context it served; this test's storage goes with it. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        StandInSession.forgetFileProviderRoots();
    }

    @Test
    public void vipSetsTheTrackAsRingtoneNotificationAndAlarmFromTheMoreMenu() throws Exception {
        MainActivity main = startMainScreen();
        signIn(true);
        // the player itself asks for modify-system-settings while it is missing
        writeSettings(AppOpsManager.MODE_ERRORED);
        // With the app-op set to errored, the ringtone option must stop at the permission dialog
        // instead of setting the sound.
        PlayMusicActivity asking = openPlayer(main, tracks.get(0));
        click(asking, 2131296640, "菜单");
        asking.moreMenu.view.findViewById(R.id.set_ringtone).performClick();
        idle();
        assertNotNull(asking.getSupportFragmentManager().findFragmentByTag("PermissionRequestDialog"));
        // Allowed from here on, so each option in the loop can go straight through.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        // options[i] and types[i] pair up: ringtone with track 0, notification with track 1, alarm
        // with track 2.
        int[] options = {R.id.set_ringtone, R.id.set_notification, R.id.set_alarm};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < options.length; i++) {
            // one track per kind of sound, so no download overlaps another of the same file
            PlayMusicActivity player = openPlayer(main, tracks.get(i));
            // The toast text is the same for every kind, so it is reset to keep the wait from
            // seeing the previous round's toast.
            ShadowToast.reset();
            click(player, 2131296640, "菜单");
            player.moreMenu.view.findViewById(options[i]).performClick();
            // Copied into a local because the lambda below cannot capture the changing loop index
            // i.
            int type = types[i];
            waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
            // Read only after the toast, when the download to Downloads has finished.
            byte[] file = Files.readAllBytes(downloaded(tracks.get(i)).toPath());
            // the sound is read back through the media store once the copy there is complete
            waitFor(() -> Arrays.equals(file, soundOrNull(type)));
            // Checked once more outside the poll, so a mismatch fails with soundOf's message
            // naming the type and the latest toast.
            assertArrayEquals(file, soundOf(type));
        }
    }

    @Test
    public void nonVipIsSentToTheVipPageAndTheRingtoneIsSetWhenItReturns() throws Exception {
        MainActivity main = startMainScreen();
        signIn(false);
        PlayMusicActivity player = openPlayer(main, tracks.get(1));
        click(player, 2131296640, "菜单");
        player.moreMenu.view.findViewById(R.id.set_ringtone).performClick();
        idle();
        // the player opens the VIP page and gets its result
        ShadowActivity.IntentForResult vipPage = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(2002, vipPage.requestCode);
        // No default ringtone exists yet, so the sound found later can only come from the returned
        // result.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        // Even a cancelled result from the VIP page leads the player on to set the ringtone.
        shadowOf(player).receiveResult(vipPage.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        byte[] file = Files.readAllBytes(downloaded(tracks.get(1)).toPath());
        waitFor(() -> Arrays.equals(file, soundOrNull(RingtoneManager.TYPE_RINGTONE)));
        assertArrayEquals(file, soundOf(RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aVisitorGetsTheLoginDialog() throws Exception {
        // The user from setUp's login is stored as is, making the app's user a visitor.
        MyApplication.setUserInfo((UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getUserId(), l)));
        assertTrue(MyApplication.getUserInfo().isVisitor());
        PlayMusicActivity player = openPlayer(tracks.get(0));
        click(player, 2131296629, "下载");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.login_message), ((android.widget.TextView) dialog.findViewById(R.id.message_text)).getText().toString());
        // Gives any background download 0.3 s of real time, then runs the looper, before checking
        // that no file appeared.
        LockSupport.parkNanos(300_000_000);
        idle();
        assertFalse(downloaded(tracks.get(0)).exists());
        // the menu's options ask on the player too
        dialog.dismiss();
        click(player, 2131296640, "菜单");
        player.moreMenu.view.findViewById(R.id.set_alarm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's base context is the player, so it is shown on the player and not on the
        // main screen underneath.
        assertEquals(player, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void downloadStoresTheFileAndListsItUnderDownloads() throws Exception {
        signIn(true);
        PlayMusicActivity player = openPlayer(tracks.get(2));
        click(player, 2131296629, "下载");
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The stored file must match, byte for byte, what the backend serves at the track's audio
        // URL.
        assertArrayEquals(StandInSession.fetch(tracks.get(2).getAudioUrl()), Files.readAllBytes(downloaded(tracks.get(2)).toPath()));
        // The download is also recorded first in the local audio history.
        assertEquals(tracks.get(2).getId(), LocalDataStore.getAudioHistory(app).get(0).getId());
    }

    @Test
    public void shareOpensAChooserWithTheFile() throws Exception {
        signIn(true);
        PlayMusicActivity player = openPlayer(tracks.get(3));
        click(player, 2131296657, "分享文件");
        Intent[] chooser = new Intent[1];
        // The assignment inside the condition keeps the started intent once one appears.
        waitFor(() -> (chooser[0] = shadowOf(player).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through the app's FileProvider authority, and the URI's last segment
        // is the downloaded file's name.
        assertEquals("com.alvavel.daquan.provider", stream.getAuthority());
        assertEquals(downloaded(tracks.get(3)).getName(), stream.getLastPathSegment());
        assertArrayEquals(StandInSession.fetch(tracks.get(3).getAudioUrl()), Files.readAllBytes(downloaded(tracks.get(3)).toPath()));

        // the share dialog's button shares the title and link
        click(player, 2131296635, "分享链接");
        // The confirm button sends text whose end is the track's audio URL.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent link = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith(tracks.get(3).getAudioUrl()));
    }

    @Test
    public void theRingTabsTrackButtonsDownloadShareAndSetTheRing() throws Exception {
        MainActivity main = startMainScreen();
        signIn(true);
        // The first page of the ring tab's pager is the one shown after start.
        RingChildFragment page = (RingChildFragment) main.ringFragment.getPagerAdapter().getFragments().get(0);
        // Waits until the list has loaded and the current row is bound, since the row's buttons
        // are needed next.
        waitFor(() -> page.getPageAdapter() != null && page.getPageAdapter().getItemCount() > 0 && ListenedTabTest.currentRowOf(page) != null);
        // The track on screen is the adapter's item at the pager's current index.
        MusicBean track = page.getPageAdapter().getMusicBeans().get(page.viewPager2.getCurrentItem());
        LisitemMusicBinding row = ListenedTabTest.currentRowOf(page);
        tap(row.musicFavouriteLayout, "下载");
        waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()) && downloaded(track).exists());
        tap(row.more, "分享");
        Intent[] chooser = new Intent[1];
        // Each getNextStartedActivity call takes one intent, so the loop discards intents that are
        // not a chooser until one is.
        waitFor(() -> (chooser[0] = shadowOf(main).getNextStartedActivity()) != null && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        tap(row.shareXml, "设铃声");
        byte[] file = Files.readAllBytes(downloaded(track).toPath());
        // Setting the ring reuses the file downloaded above, so its bytes must become the default
        // ringtone.
        waitFor(() -> Arrays.equals(file, soundOrNull(RingtoneManager.TYPE_RINGTONE)));
    }

    @Test
    public void anImageSetsTheWallpaper() throws Exception {
        signIn(true);
        PlayMusicActivity player = openPlayer(tracks.get(0));
        // Cleared so that only this request can set it.
        WallpaperShadow.home = null;
        // The track's cover image URL is given as the image to set.
        new ads.AdWallpaperManager(player).requestAction(tracks.get(0).getId(), tracks.get(0).getMuImg(), 2, 1);
        waitFor(() -> "设置壁纸成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(64, WallpaperShadow.home.getWidth());
    }

    @Test
    public void playPauseNextAndSeekChangeWhatThePlayerServicePlays() throws Exception {
        // The service must exist so the player has something to play through.
        Robolectric.buildService(PlayerService.class).create();
        PlayMusicActivity player = openPlayer(tracks.get(0));
        waitFor(() -> player.playing);
        assertEquals(tracks.get(0).getId(), PlayerService.playingMusic.getId());

        click(player, 2131296648, "播放/暂停");
        assertFalse(player.playing);
        int paused = player.seekBar.getProgress();
        // Two seconds of looper time pass while paused, and the progress must not move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused, player.seekBar.getProgress());
        click(player, 2131296648, "播放/暂停");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.playing);
        assertTrue(player.seekBar.getProgress() > paused);

        // The seek is done as a drag ends: the progress is set, then the listener's stop-tracking
        // callback is called.
        player.seekBar.setProgress(15000);
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the position is at least 15000 and below the paused position, so the
        // seek moved playback back to that point.
        assertTrue(player.seekBar.getProgress() >= 15000 && player.seekBar.getProgress() < paused);

        // Next moves to tracks index 1, and the title view follows.
        click(player, 2131296642, "下一首");
        assertEquals(tracks.get(1).getId(), PlayerService.playingMusic.getId());
        assertEquals(tracks.get(1).getMuTitle(), player.tv_title.getText().toString());
    }

    /** The start chain as the app runs it, up to the main screen. */
    private MainActivity startMainScreen() throws Exception {
        // The splash screen is set up and starts the main screen itself; its recorded Intent is
        // used to build MainActivity.
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Stored in mainScreen so the After hook destroys it.
        mainScreen = Robolectric.buildActivity(MainActivity.class, next[0]).setup().visible();
        return mainScreen.get();
    }

    /** A signed-in (phone) user; only this test's own call to the stand-in makes a VIP. */
    private void signIn(boolean vip) throws Exception {
        // Every call signs in the same phone number.
        LoginNewBean login = (LoginNewBean) ok(l -> ServerApi.loginByPhone("13800000000", l));
        if (vip) {
            // A POST to the backend's admin endpoint marks the user VIP; it must answer 200.
            HttpURLConnection admin = (HttpURLConnection) new URL("http://localhost:" + BackendServer.DEFAULT_PORT
                    + "/admin/vip?userId=" + login.getUserId()).openConnection();
            admin.setRequestMethod("POST");
            assertEquals(200, admin.getResponseCode());
        }
        UserInfo user = (UserInfo) ok(l -> ServerApi.getUserInfo(MyApplication.getUserId(), l));
        // Fails early if the VIP state differs from what the test asked for.
        assertEquals(vip, user.isReallyVip());
        MyApplication.setUserInfo(user);
    }

    private void writeSettings(int mode) {
        // Sets the write-settings app-op for this app's uid and package, which the player checks
        // before changing system sounds.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private PlayMusicActivity openPlayer(MusicBean track) throws Exception {
        // Convenience overload that first runs the whole start chain to the main screen.
        return openPlayer(startMainScreen(), track);
    }

    private PlayMusicActivity openPlayer(Activity host, MusicBean track) {
        PlayMusicActivity.launch(host, track, tracks);
        Intent intent;
        // Intents the host started earlier are taken and skipped until the player's intent comes
        // up.
        do {
            intent = shadowOf(host).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(PlayMusicActivity.class.getName()));
        // resumed but not drawn: the host would run the endless cover animation frame by frame; laid out once
        PlayMusicActivity player = Robolectric.buildActivity(PlayMusicActivity.class, intent).create().start().postCreate(null).resume().get();
        // Measured and laid out once at full screen size with exact specs, so views have real
        // sizes without the activity being made visible.
        DisplayMetrics screen = player.getResources().getDisplayMetrics();
        View decor = player.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return player;
    }

    private static void click(Activity activity, int id, String word) {
        tap(activity.findViewById(id), word);
    }

    public static File downloaded(MusicBean track) {
        // The file name is the last path segment of the audio URL: a URL ending in /x.mp3 maps to
        // Downloads/x.mp3.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Uri.parse(track.getAudioUrl()).getLastPathSegment());
    }

    private byte[] soundOrNull(int type) {
        // Catches Throwable so soundOf's AssertionError while no default is set yet counts as not
        // yet, letting waitFor keep polling.
        try {
            return soundOf(type);
        } catch (Throwable notYet) {
            return null;
        }
    }

    /** The bytes of the default sound of type, read back through the media store. */
    private byte[] soundOf(int type) throws Exception {
        // The default sound's URI points into the media store, and its bytes are read through the
        // content resolver.
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(app, type);
        assertNotNull("no default sound of type " + type + ", toast " + ShadowToast.getTextOfLatestToast(), uri);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    private static void idle() {
        // Runs all work due on the main looper without moving its clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits in real time (the download runs on its own thread), running the main looper meanwhile. */
    private static void waitFor(BooleanSupplier condition) {
        boolean met = condition.getAsBoolean();
        // Up to 1000 rounds of 10 ms, about 10 s of real time plus idling, before failing with
        // "timed out".
        for (int i = 0; i < 1000 && !met; i++) {
            idle();
            LockSupport.parkNanos(10_000_000);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    public static Object ok(Consumer<OnResponseListener> request) {
        Object[] reply = new Object[1];
        // A separate flag is kept because a successful reply may itself be null.
        boolean[] done = new boolean[1];
        request.accept(new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                reply[0] = o;
                done[0] = true;
            }

            @Override
            public void onError(String code, String message, String data) {
                // Any error reply becomes an AssertionError carrying the server's code and
                // message.
                throw new AssertionError(code + " " + message);
            }
        });
        waitFor(() -> done[0]);
        assertTrue("no reply", done[0]);
        return reply[0];
    }

    /** All-files access is granted (the host has no storage volume to ask), unless a test withholds it. */
    @Implements(Environment.class)
    public static class StorageShadow extends ShadowEnvironment {
        /**
         * Static so tests can flip it without reaching the shadow instance; it defaults to true.
         */
        static boolean granted = true;

        @Implementation
        protected static boolean isExternalStorageManager() {
            return granted;
        }
    }

    /** The host's wallpaper service keeps the home-screen bitmap (Robolectric's own needs a newer SDK). */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so tests can read and clear it without a WallpaperManager instance.
         */
        static Bitmap home;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            // Only a request that includes the system flag stores the bitmap; a lock-screen-only
            // request leaves home as it was.
            if ((which & WallpaperManager.FLAG_SYSTEM) != 0) home = bitmap;
            return 1;
        }
    }
}
