/*
 * Robolectric tests for the image details pager, the local image list and the fragments that list
 * uploads, search hits and collected ringtones, all run against the backend that StandInSession's
 * class rule starts. Each test first seeds data, either through ServerApi calls wrapped in
 * PlayMusicActivityTest.ok or through LocalDataStore. It then builds the screen, waits for the
 * adapter to fill, and checks the rows or the intent a tap starts. show hosts a fragment in
 * FragmentHostActivity by passing its class name, type and keyword as extras. wallpapers returns
 * the first page of category-1 wallpapers, which several tests use as expected data.
 */
package com.alvavel.daquan.activity;

import static com.alvavel.daquan.activity.StandInSession.idle;
import static com.alvavel.daquan.activity.StandInSession.logInPhoneUser;
import static com.alvavel.daquan.activity.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.ImageListBean;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.UploadFileResult;
import com.alvavel.daquan.fragment.LocalVideoChildFragment;
import com.alvavel.daquan.fragment.MyCollectRingFragment;
import com.alvavel.daquan.fragment.MyUploadResourcesFragment;
import com.alvavel.daquan.net.ServerApi;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.userstore.LocalDataStore;

/**
 * The image details pager, the local image list and the small media and ringtone lists, against
 * the backend stand-in's wallpapers, uploads and collection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayMusicActivityTest.StorageShadow.class, PlayMusicActivityTest.WallpaperShadow.class})
public class ImageAndMediaListsTest {
    // The backend starts once for the whole class, so all tests share its state. Each test that
    // logs in uses its own phone number rather than sharing a user whose uploads or collection
    // another test has changed.
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Points the public external storage directory at the external storage root, so screens
        // that read or write public media resolve to a directory inside the test sandbox.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Written with commit rather than apply, so the flag is stored synchronously before any
        // activity built in a test reads these preferences.
        app.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().putBoolean("agree", true).commit();
        // Grants storage read and write up front, so screens take the granted path instead of
        // opening a permission request that the test would have to answer.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theLocalImageListShowsTheDownloadedImagesAndOpensTheTappedOneInTheDetailsPager() throws Exception {
        List<MediaDetailsInfo> wallpapers = wallpapers();
        // Two wallpapers are recorded in the local history, so the list below is expected to show
        // exactly these two rows.
        LocalDataStore.addVideoHistory(app, wallpapers.get(0));
        LocalDataStore.addVideoHistory(app, wallpapers.get(1));
        LocalImageListActivity list = Robolectric.buildActivity(LocalImageListActivity.class).setup().visible().get();
        idle();
        // getChildCount counts rows that are laid out; that works here because visible() attached
        // the activity and idle() let the adapter bind.
        assertEquals(2, list.recyclerView.getChildCount());

        // Tapping the row at index 1 must start ImageDetailsActivity with position 1 and the whole
        // list under "videos", so the pager can page through every image and not only the tapped
        // one.
        list.recyclerView.getChildAt(1).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("position", -1));
        List<?> images = (List<?>) details.getSerializableExtra("videos");
        assertEquals(wallpapers.get(1).getId(), ((MediaDetailsInfo) images.get(1)).getId());
    }

    @Test
    public void aNonVipSetsTheShownImageAsWallpaperOnceBackFromTheVipPage() throws Exception {
        // A logged-in user who is not VIP: the set-wallpaper action is expected to go to the VIP
        // page first.
        logInPhoneUser("13800000011", false);
        ArrayList<MediaDetailsInfo> wallpapers = new ArrayList<>(wallpapers());
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class,
                new Intent(app, ImageDetailsActivity.class).putExtra("videos", wallpapers).putExtra("position", 1))
                .setup().visible().get();
        idle();
        // The pager's first child is the RecyclerView holding its pages, and the holder at adapter
        // position 1 is the page that the position extra opened.
        View page = ((RecyclerView) details.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(1).itemView;
        // Clears the recorded home wallpaper, so the check below sees only what this flow sets.
        PlayMusicActivityTest.WallpaperShadow.home = null;
        page.findViewById(R.id.image_action).performClick();
        idle();
        ShadowActivity.IntentForResult vipPage = shadowOf(details).getNextStartedActivityForResult();
        // The tap must start the VIP page for a result with request code 2002, and no wallpaper
        // may be set yet.
        assertEquals(2002, vipPage.requestCode);
        assertEquals(null, PlayMusicActivityTest.WallpaperShadow.home);

        // The VIP page comes back with RESULT_CANCELED and no data, so nothing was bought, yet the
        // wallpaper is still set; the success toast confirms it.
        shadowOf(details).receiveResult(vipPage.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> "设置壁纸成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The shown image's bytes are fetched again and decoded. A matching pixel (0,0) shows that
        // this page's image became the home wallpaper, not another one.
        byte[] shown = StandInSession.fetch(wallpapers.get(1).getImgUrl());
        assertEquals(BitmapFactory.decodeByteArray(shown, 0, shown.length).getPixel(0, 0),
                PlayMusicActivityTest.WallpaperShadow.home.getPixel(0, 0));

        // The back button on the page must finish the activity.
        page.findViewById(R.id.image_back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void theUploadListShowsTheUsersUploadedWallpapers() throws Exception {
        logInPhoneUser("13800000012", false);
        // The upload is a real wallpaper image copied into the cache directory, so the file sent
        // is a decodable picture.
        File picture = new File(app.getCacheDir(), "mine.png");
        Files.write(picture.toPath(), StandInSession.fetch(wallpapers().get(0).getImgUrl()));
        // The returned url is what the single row of the upload list must show.
        UploadFileResult uploaded = (UploadFileResult) PlayMusicActivityTest.ok(l -> ServerApi.uploadPicture(1, picture, l));

        MyUploadResourcesFragment uploads = show(MyUploadResourcesFragment.class, 1, null);
        waitFor(() -> uploads.adapter.getItemCount() == 1);
        assertEquals(uploaded.url, uploads.adapter.data.get(0).getImgUrl());
        // One upload fits on one page, so the fragment must mark itself on the last page.
        assertTrue(uploads.isLastPage);
    }

    @Test
    public void theSearchListShowsTheWallpapersTheKeywordFinds() throws Exception {
        // The search API is queried directly first to learn the expected hits. More than one hit
        // is required so that the order check below tests something.
        JSONArray found = (JSONArray) PlayMusicActivityTest.ok(l -> ServerApi.getResourcesBySearch(1, "壁纸 2", l));
        assertTrue(found.length() > 1);

        LocalVideoChildFragment search = show(LocalVideoChildFragment.class, 1, "壁纸 2");
        // Waits until the fragment holds as many rows as the direct search returned.
        waitFor(() -> search.adapter.getItemCount() == found.length());
        for (int i = 0; i < found.length(); i++) {
            // Rows must keep the API's order, and every row's type must be "1".
            assertEquals(found.getJSONObject(i).getString("id"), search.adapter.data.get(i).getId());
            assertEquals("1", search.adapter.data.get(i).getType());
        }
    }

    @Test
    public void aCollectedRingtoneOpensThePlayerWithTheCollection() throws Exception {
        logInPhoneUser("13800000013", false);
        // These two calls put the ringtones with ids "3" and "7" in this user's collection, so the
        // fragment is expected to show exactly two rows.
        PlayMusicActivityTest.ok(l -> ServerApi.addOperation("3", true, 2, l));
        PlayMusicActivityTest.ok(l -> ServerApi.addOperation("7", true, 2, l));

        MyCollectRingFragment collect = show(MyCollectRingFragment.class, 0, null);
        waitFor(() -> collect.collectAdapter.getItemCount() == 2);
        // The fragment's root view is itself the RecyclerView.
        RecyclerView rows = (RecyclerView) collect.getView();
        // Tapping the second row must open PlayMusicActivity on ringtone "7" and store both
        // collected rings as the audio play list.
        rows.getChildAt(1).performClick();
        Intent player = shadowOf(collect.requireActivity()).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("7", ((MusicBean) player.getSerializableExtra("data")).getId());
        assertEquals(2, LocalDataStore.getAudioPlayList(app).size());
    }

    /** The stand-in's first page of wallpapers of category 1. */
    private static List<MediaDetailsInfo> wallpapers() throws Exception {
        return ((ImageListBean) PlayMusicActivityTest.ok(l -> ServerApi.getResourceListByCategoryId(1, 1, 1, l))).getPhotoList();
    }

    /** The fragment as FragmentHostActivity shows it, with the intent's extras as its arguments. */
    static <T extends Fragment> T show(Class<T> fragment, int type, String keyword) {
        // The class name, type and keyword travel as extras; keyword may be null, and is then put
        // as a null extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("fragmentName", fragment.getName()).putExtra("type", type).putExtra("keyword", keyword);
        // visible() and idle() let the fragment create its view and run its first load before the
        // test reads it.
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().visible().get();
        idle();
        // The host is expected to place the fragment in android.R.id.content; the cast throws
        // ClassCastException if a different fragment sits there.
        return fragment.cast(host.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
