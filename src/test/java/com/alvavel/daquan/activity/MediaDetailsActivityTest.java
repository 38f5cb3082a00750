/*
 * Robolectric tests of MediaDetailsActivity and its MediaFragment pager, run against the backend
 * that the class rule starts and fed with a real first page of category 4 items fetched through
 * ServerApi. Each test signs in a phone user through StandInSession and builds the activity from
 * the Intent that MediaDetailsActivity.start records on a throwaway host. It then clicks buttons
 * or moves the ViewPager2 and checks toasts, preferences, backend queries or fields of the pager.
 * The static switches on PlayMusicActivityTest's shadows are shared with that class, so each test
 * that changes one resets it, before use or in a finally block.
 */
package com.alvavel.daquan.activity;

import static com.alvavel.daquan.activity.StandInSession.call;
import static com.alvavel.daquan.activity.StandInSession.idle;
import static com.alvavel.daquan.activity.StandInSession.logInPhoneUser;
import static com.alvavel.daquan.activity.StandInSession.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.ImageListBean;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.VideoListBean;
import com.alvavel.daquan.call.fragment.PermissionFragment;
import com.alvavel.daquan.call.middle.ModuleActivity;
import com.alvavel.daquan.fragment.MediaChildAdFragment;
import com.alvavel.daquan.fragment.MediaFragment;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import app.music.core.storage.prefs.PrefsHolder;

/**
 * The media pager (MediaDetailsActivity with MediaFragment) over the backend stand-in's videos and
 * wallpapers of category 4 (14 of each, 12 a page). The ad stand-in has no ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayMusicActivityTest.StorageShadow.class, PlayMusicActivityTest.WallpaperShadow.class})
public class MediaDetailsActivityTest {
    // As a ClassRule, the resource's setup and teardown run once around the whole class, so every
    // test talks to one backend and each logs in with its own phone number.
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();
    // Fetched again before each test, because Robolectric gives each test a fresh application.
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Points Environment's public folders at the shadowed external storage root, so
        // public-folder paths resolve on the same storage the app writes to.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // the host plays nothing: every video prepares as a 15 s one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
        // Granted up front so flows that check these permissions go straight on; the
        // permission-page test later denies one of them again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.WRITE_SETTINGS);
        // Overlay drawing and notification-listener access are switched on as well, so only the
        // storage or permission state a test changes can block the caller button.
        ShadowSettings.setCanDrawOverlays(true);
        // The value is a flattened component name, package then class: for a package p it reads
        // "p/p.Listener".
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + app.getPackageName() + ".Listener");
    }

    /** FileProvider keeps the roots of the first context it served; this test's storage goes with it. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        StandInSession.forgetFileProviderRoots();
    }

    @Test
    public void likingAVideoIsRecordedByTheStandIn() throws Exception {
        // The returned user id is needed later to query that user's recorded operations.
        String userId = logInPhoneUser("13800000001", false);
        // Opens page 1 of the videos at index 2, so the shown page is the item at mediaList index
        // 2.
        MediaDetailsActivity details = open(0, page(0, 1), 2);
        View page = currentPage(details).rootView;
        MediaDetailsInfo video = details.mediaFragment.mediaList.get(2);
        // The like icon must start unselected, so that the click below is what selects it.
        assertFalse(page.findViewById(R.id.iv_like).isSelected());

        // The toast is set after the backend replies, so waiting on it orders the backend check
        // after the like has been recorded.
        page.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.findViewById(R.id.iv_like).isSelected());
        // The |= keeps recorded true once any id in the user's returned list matches the liked
        // video.
        boolean recorded = false;
        for (JsonElement liked : call("operation/list", "{\"userId\":\"" + userId + "\",\"resourcesType\":0,\"operationType\":0}")
                .getAsJsonObject("content").getAsJsonArray("list")) {
            recorded |= liked.getAsJsonObject().get("id").getAsString().equals(video.getId());
        }
        assertTrue(recorded);
    }

    @Test
    public void theCallerButtonSetsTheVideoAsCallerShowVideo() throws Exception {
        logInPhoneUser("13800000002", true);
        MediaDetailsActivity details = open(0, page(0, 1), 1);
        // Opened at position 1, so this is the video whose file the caller button should store.
        MediaDetailsInfo video = details.mediaFragment.mediaList.get(1);

        details.findViewById(R.id.iv_caller).performClick();
        waitFor(() -> "设置来电秀成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The stored path must name a file called "<video id>.mp4" whose bytes equal those served
        // at the video's movUrl.
        String path = PrefsHolder.spLazy.getValue().getString("sp_video_key", null);
        assertEquals(video.getId() + ".mp4", new File(path).getName());
        assertArrayEquals(StandInSession.fetch(video.getMovUrl()), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void theCallerButtonOpensThePermissionPageWhileAPermissionIsMissing() throws Exception {
        logInPhoneUser("13800000003", true);
        // Denied after setUp's grant, so exactly one required permission is missing when the
        // caller button is clicked.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        MediaDetailsActivity details = open(0, page(0, 1), 0);

        details.findViewById(R.id.iv_caller).performClick();
        // the click's debouncing lets the next click through once the main looper has run
        idle();
        // The permission page is hosted by ModuleActivity, which is told which fragment to show by
        // the fragmentName extra.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ModuleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PermissionFragment.class.getName(), next.getStringExtra("fragmentName"));
    }

    @Test
    public void withoutAllFilesAccessTheCallerButtonOnlyOpensThatAccessSetting() throws Exception {
        MediaDetailsActivity details = open(0, page(0, 1), 0);
        // granted is a static flag on the shared shadow; the finally block restores it even if the
        // click throws, so later tests and the other class see access granted again.
        PlayMusicActivityTest.StorageShadow.granted = false;
        try {
            details.findViewById(R.id.iv_caller).performClick();
        } finally {
            PlayMusicActivityTest.StorageShadow.granted = true;
        }
        idle(); // lets the next click through (debouncing)
        // Only the settings intent is started: a null operationManager shows the click stopped
        // before any download work was set up.
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, shadowOf(details).getNextStartedActivity().getAction());
        assertNull(details.operationManager);
    }

    @Test
    public void theWallpaperButtonSetsTheShownImageAsWallpaper() throws Exception {
        logInPhoneUser("13800000004", true);
        // Cleared first, so a non-null bitmap below can only come from this test's click.
        PlayMusicActivityTest.WallpaperShadow.home = null;
        // Type 1 opens the wallpapers page instead of the videos, starting at index 3.
        MediaDetailsActivity details = open(1, page(1, 1), 3);

        details.findViewById(R.id.iv_set_wallpaper).performClick();
        waitFor(() -> "设置壁纸成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The width check proves WallpaperShadow received a home-screen bitmap during this test.
        assertEquals(64, PlayMusicActivityTest.WallpaperShadow.home.getWidth());
    }

    @Test
    public void pagingPastTheAdIntervalToTheLastItemLoadsTheNextPage() throws Exception {
        logInPhoneUser("13800000005", false);
        MediaDetailsActivity details = open(0, page(0, 1), 0);
        MediaFragment pager = details.mediaFragment;
        // Page 1 holds 12 items, indices 0 to 11.
        assertEquals(12, pager.mediaList.size());
        for (int i = 1; i < 12; i++) {
            // Each jump is made without smooth scrolling and followed by idle, so every move fires
            // one page-change callback: 1 to 11 gives 11 changes.
            pager.viewPager2.setCurrentItem(i, false);
            idle();
        }
        assertEquals(11, pager.pageChangeCount);
        // Reaching index 11, the last loaded item, requests page 2, which adds the remaining 2 of
        // the 14 videos: 12 + 2 = 14, and nothing is left, so isLastPage is true.
        waitFor(() -> pager.mediaList.size() == 14);
        assertEquals(2, pager.page);
        assertTrue(pager.isLastPage);
        // Index 13, the last of the new items, must be shown by its own page fragment.
        pager.viewPager2.setCurrentItem(13, false);
        idle();
        assertEquals(pager.mediaList.get(13).getId(), currentPage(details).mediaInfo.getId());
    }

    @Test
    public void anAdPageWithoutAnAdKeepsItsEmptyAdFrameAndThePagerGoesOn() throws Exception {
        logInPhoneUser("13800000006", false);
        ArrayList<MediaDetailsInfo> items = page(0, 1);
        // An item with layoutType 1 and an ad id is inserted at index 1, so the list has 13 items
        // and the old index 1 moves to 2.
        MediaDetailsInfo ad = new MediaDetailsInfo();
        ad.id = "ad";
        ad.layoutType = 1;
        ad.mAdId = "draw";
        items.add(1, ad);
        MediaDetailsActivity details = open(0, items, 1);
        View page = currentPage(details).rootView;
        // The ad frame stays visible but empty, since no ad is delivered into it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_ad).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) page.findViewById(R.id.fl_ad)).getChildCount());

        // Moving on from the ad page must show the video that now sits at index 2.
        details.mediaFragment.viewPager2.setCurrentItem(2, false);
        idle();
        assertEquals(items.get(2).getId(), currentPage(details).mediaInfo.getId());
    }

    @Test
    public void refreshingToAnEmptyPageLeavesNoPageShown() throws Exception {
        logInPhoneUser("13800000007", false);
        MediaDetailsActivity details = open(0, page(0, 1), 2);
        MediaFragment pager = details.mediaFragment;
        // Switched only after the first page has loaded, so the pull-to-refresh is the only
        // request made for the empty category.
        pager.categoryId = 99; // a category that the stand-in has no videos in
        // pull drives the SwipeRefreshLayout the way a user's drag does; waiting until it stops
        // refreshing means the empty reply has been handled.
        FragmentHostActivityTest.pull(pager.swipeRefreshLayout);
        waitFor(() -> !pager.swipeRefreshLayout.isRefreshing());
        // ViewPager2 hosts its pages in a RecyclerView as child 0; zero children there means no
        // page is shown.
        assertEquals(0, ((RecyclerView) pager.viewPager2.getChildAt(0)).getChildCount());
    }

    /** Starts the pager as a category list does, and builds the screen it asks for. */
    private MediaDetailsActivity open(int type, ArrayList<MediaDetailsInfo> items, int position) {
        // A set-up plain Activity acts as the caller, so start() can record its Intent on that
        // activity's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The trailing 1 and 4 match the page number and category id that page() requests.
        MediaDetailsActivity.start(host, type, items, position, 1, 4);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Building from the recorded Intent gives the activity the same extras a real launch
        // would.
        MediaDetailsActivity details = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup().get();
        // Runs work posted during setup so the pager has created its current page before a test
        // looks at it.
        idle();
        return details;
    }

    private static MediaChildAdFragment currentPage(MediaDetailsActivity details) {
        // The adapter keeps the created page fragments keyed by pager position; the pager's own
        // position picks the one on screen.
        return details.mediaFragment.adapter.fragmentMap.get(details.mediaFragment.position);
    }

    /** One page of category 4's videos (type 0) or wallpapers (type 1), as the category list gets it. */
    private static ArrayList<MediaDetailsInfo> page(int type, int page) throws Exception {
        // A one-element array lets the anonymous listener hand the reply back to this method.
        Object[] reply = new Object[1];
        ServerApi.getResourceListByCategoryId(type, page, 4, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                reply[0] = o;
            }

            @Override
            public void onError(String code, String message, String data) {
                // A failed request is turned into an AssertionError carrying the server's code and
                // message.
                throw new AssertionError(code + " " + message);
            }
        });
        // Polls in real time while running the main looper, because the reply arrives
        // asynchronously.
        waitFor(() -> reply[0] != null);
        // Videos and wallpapers come back as different bean types, so the type picks the cast and
        // the getter.
        return type == 0 ? ((VideoListBean) reply[0]).getList() : ((ImageListBean) reply[0]).getPhotoList();
    }
}
