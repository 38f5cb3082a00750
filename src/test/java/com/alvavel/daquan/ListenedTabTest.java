/*
 * Drives the Listened tab end to end under Robolectric. startApp accepts the agreement, fakes
 * media and storage, waits for the splash screen to start its next activity, and builds
 * MainActivity from that intent. Tests create ring lists directly through ServerApi, act through
 * taps, popups and confirm dialogs, then check the views along with the server or the local store.
 * Server calls answer on other threads, so every wait goes through waitFor. waitFor alternates
 * fake-time idling with short real sleeps.
 */
package com.alvavel.daquan;

import static com.alvavel.daquan.activity.StandInSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.activity.EditRingListActivity;
import com.alvavel.daquan.activity.HomeSplashActivity;
import com.alvavel.daquan.activity.RingListDetailsActivity;
import com.alvavel.daquan.activity.StandInSession;
import com.alvavel.daquan.adapter.MusicPageAdapter;
import com.alvavel.daquan.adapter.RingListSelectAdapter;
import com.alvavel.daquan.adapter.RingSelectAdapter;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.RingListDetails;
import com.alvavel.daquan.databinding.LisitemMusicBinding;
import com.alvavel.daquan.fragment.CollectFragment;
import com.alvavel.daquan.fragment.DownloadFragment;
import com.alvavel.daquan.fragment.ListenedFragment;
import com.alvavel.daquan.fragment.MusicListFragment;
import com.alvavel.daquan.fragment.RingChildFragment;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.Manifest;
import android.os.Environment;
import com.alvavel.daquan.activity.PlayMusicActivityTest;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import java.util.function.BooleanSupplier;

import app.userstore.LocalDataStore;

/** The Listened tab (ring lists, liked tracks, downloads), reached from the main screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayMusicActivityTest.StorageShadow.class)
public class ListenedTabTest {
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();
    /**
     * Rebuilt by startApp before each test.
     */
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        // Every media source reports a 20000 ms duration and no preparation delay, so players
        // prepare without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        // Makes public-directory lookups resolve under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Grants both storage permissions up front, so permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        // A one-element array lets the lambda keep the intent it finds. Once it is set, the first
        // clause short-circuits, so getNextStartedActivity is not polled again.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Building MainActivity from the splash's own intent passes it whatever extras the splash
        // put in.
        activity = Robolectric.buildActivity(MainActivity.class, next[0]).setup().visible().get();
    }

    @Test
    public void aRingListCreatedWithANameIsListed() throws Exception {
        MusicListFragment lists = (MusicListFragment) openListenedTab().getTabs().get(0).getSecond();
        lists.binding.topShadowLayout.performClick();
        View window = latestPopup();
        ((EditText) window.findViewById(R.id.name_input)).setText("晨跑铃声");
        // Clicking title_text submits the typed name.
        window.findViewById(R.id.title_text).performClick();
        RingListSelectAdapter adapter = (RingListSelectAdapter) lists.binding.recyclerView.getAdapter();
        // Creation makes a server round trip, so the test waits instead of asserting at once.
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("晨跑铃声", adapter.ringtones.get(0).getRingtoneName());
        assertEquals(View.VISIBLE, lists.binding.contentLayout.getVisibility());
    }

    @Test
    public void aTrackAddedFromTheRingTabIsInTheListsDetails() throws Exception {
        createRingList("通勤");
        MusicBean track = currentTrack();
        // tap clicks the control labelled 更多, which opens a popup of actions for the current
        // track.
        tap(currentRow().musicDownload, "更多");
        latestPopup().findViewById(R.id.add_ring_list).performClick();
        View listWindow = latestPopup();
        RecyclerView rows = listWindow.findViewById(R.id.recycler_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out by hand creates the row views that getChildAt needs. The 1000
        // by 1000 px box is room enough for the single row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).performClick();
        // Waits for picking the row to close the popup before the list is opened.
        waitFor(() -> !latestPopupWindow().isShowing());

        RingListDetailsActivity details = openFirstRingList();
        // The details load from the server, so the one-track list appears only after a round trip.
        waitFor(() -> details.adapter.data.size() == 1);
        assertEquals(track.getId(), details.adapter.data.get(0).getId());
    }

    @Test
    public void renamingARingListShowsTheNewName() throws Exception {
        createRingList("旧名字");
        RingListDetailsActivity details = openFirstRingList();
        EditRingListActivity edit = openEditor(details);
        edit.et_name.setText("新名字");
        edit.findViewById(R.id.tv_save).performClick();
        // The editor finishes once the rename is saved. Only then are the details screen and the
        // server checked.
        waitFor(edit::isFinishing);
        assertEquals("新名字", details.tv_name.getText().toString());
        assertEquals("新名字", serverRingLists().get(0).getRingtoneName());
        // the Listened tab shows the new name at once
        RingListSelectAdapter shown = (RingListSelectAdapter) ringListsPage().binding.recyclerView.getAdapter();
        waitFor(() -> "新名字".equals(shown.ringtones.get(0).getRingtoneName()));
    }

    @Test
    public void deletingARingListClosesItAndRemovesItFromTheServer() throws Exception {
        createRingList("要删除");
        RingListDetailsActivity details = openFirstRingList();
        EditRingListActivity edit = openEditor(details);
        edit.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first; this presses the dialog's confirm button.
        confirmLatestDialog();
        waitFor(edit::isFinishing);
        // Deleting closes both the editor and the details screen under it.
        assertTrue(details.isFinishing());
        assertTrue(serverRingLists().isEmpty());
        // the Listened tab shows no list at once
        waitFor(() -> ringListsPage().binding.contentLayout.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aRingListThatFailsToLoadSaysWhy() throws Exception {
        createRingList("别处删除");
        RingListDetails gone = serverRingLists().get(0);
        // Deletes the list on the server directly, so the app still holds a copy of a list that no
        // longer exists.
        PlayMusicActivityTest.ok(l -> ServerApi.deleteRingListDetails(gone.getId(), l));
        // The details screen gets that gone list as its data extra. Its load then fails, and it
        // has to explain why in a toast.
        Robolectric.buildActivity(RingListDetailsActivity.class,
                new Intent(activity, RingListDetailsActivity.class).putExtra("data", gone)).setup();
        waitFor(() -> "铃单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTrackLikedOnTheRingTabIsListedUnderLikedAndDeletingItThereUnlikesIt() throws Exception {
        MusicBean track = currentTrack();
        RingChildFragment ringPage = firstRingPage();
        tap(currentRow().musicFavourite, "喜欢");
        // Waits for the heart to show selected once the like request has returned.
        waitFor(() -> currentRowOf(ringPage).musicFavourite.isSelected());

        ListenedFragment listened = openListenedTab();
        // Index 1 of the Listened pager is the liked tracks; false skips the scroll animation.
        listened.binding.viewPager.setCurrentItem(1, false);
        CollectFragment liked = (CollectFragment) listened.getTabs().get(1).getSecond();
        RingSelectAdapter adapter = (RingSelectAdapter) liked.binding.recyclerList.getAdapter();
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals(track.getId(), adapter.getMusicBeans().get(0).getId());

        // bottomCard enters edit mode, selectAll marks every row, and topCard asks to delete the
        // marked rows.
        liked.binding.bottomCard.performClick();
        adapter.selectAll();
        liked.binding.topCard.performClick();
        confirmLatestDialog();
        // an emptied list shows the empty view (listContainer) instead of the rows
        waitFor(() -> liked.binding.listContainer.getVisibility() == View.VISIBLE);
        // Deleting from Liked must also clear the like flag on the same track.
        assertFalse(track.isLike());
        // the empty view's button goes to the Ring tab
        tap(liked.binding.footerCard, "去铃声页");
        waitFor(() -> !currentRowOf(ringPage).musicFavourite.isSelected());
    }

    @Test
    public void aDownloadedTrackIsListedUnderDownloadsAndCanBeDeleted() throws Exception {
        MusicBean track = currentTrack();
        // The Downloads list below is checked without waiting, so the download must already be
        // recorded by the time that page opens.
        tap(currentRow().musicFavouriteLayout, "下载");

        DownloadFragment downloads = openDownloads();
        RingSelectAdapter adapter = (RingSelectAdapter) downloads.binding.recyclerList.getAdapter();
        assertEquals(1, adapter.getItemCount());
        assertEquals(track.getId(), adapter.getMusicBeans().get(0).getId());

        downloads.binding.bottomCard.performClick();
        adapter.selectAll();
        downloads.binding.topCard.performClick();
        confirmLatestDialog();
        assertEquals(View.VISIBLE, downloads.binding.listContainer.getVisibility());
        // its empty view offers no button: the first commit's listener on it does nothing
        assertEquals(View.GONE, downloads.binding.footerCard.getVisibility());
        // The local audio history must be empty as well as the visible list.
        assertTrue(LocalDataStore.getAudioHistory(activity).isEmpty());
    }

    @Test
    public void deletingWithNothingSelectedOnlyLeavesEditMode() throws Exception {
        tap(currentRow().musicFavouriteLayout, "下载");
        DownloadFragment downloads = openDownloads();
        downloads.binding.bottomCard.performClick();
        assertEquals("取消", downloads.binding.titleText.getText().toString());
        // performClick runs a view's listener even while the view is GONE, which lets the test
        // reach the empty-selection path.
        assertEquals(View.GONE, downloads.binding.topCard.getVisibility());

        downloads.binding.topCard.performClick();
        confirmLatestDialog();
        // With nothing selected, confirming only leaves edit mode. The track stays both in the
        // list and in the local store.
        assertFalse(downloads.isEditing);
        assertEquals("编辑", downloads.binding.titleText.getText().toString());
        assertEquals(1, downloads.binding.recyclerList.getAdapter().getItemCount());
        assertEquals(1, LocalDataStore.getAudioHistory(activity).size());
    }

    private ListenedFragment openListenedTab() throws InterruptedException {
        activity.binding.topLayout.performClick();
        // Idling between the taps lets the first tab switch settle before the second tap.
        idle();
        // a second tap on the tab refreshes its pages
        activity.binding.topLayout.performClick();
        idle();
        return activity.listenedFragment;
    }

    private MusicListFragment ringListsPage() {
        return (MusicListFragment) activity.listenedFragment.getTabs().get(0).getSecond();
    }

    private DownloadFragment openDownloads() throws InterruptedException {
        ListenedFragment listened = openListenedTab();
        // Index 2 is Downloads, matching getTabs().get(2) below.
        listened.binding.viewPager.setCurrentItem(2, false);
        idle();
        return (DownloadFragment) listened.getTabs().get(2).getSecond();
    }

    private RingListDetailsActivity openFirstRingList() throws InterruptedException {
        MusicListFragment lists = (MusicListFragment) openListenedTab().getTabs().get(0).getSecond();
        RecyclerView rows = lists.binding.recyclerView;
        // Waits for both data and a laid-out row, because clicking needs a row view.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // The click only records the started intent. The details activity is then built from that
        // intent by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingListDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RingListDetailsActivity.class, intent).setup().visible().get();
    }

    private EditRingListActivity openEditor(RingListDetailsActivity details) {
        details.findViewById(R.id.tv_edit).performClick();
        // Like the details screen, the editor is built from the recorded intent.
        Intent intent = shadowOf(details).getNextStartedActivity();
        return Robolectric.buildActivity(EditRingListActivity.class, intent).setup().visible().get();
    }

    private void createRingList(String name) throws InterruptedException {
        // An array lets the anonymous listener set the flag. An error leaves it false, so waitFor
        // fails after its last round.
        boolean[] done = new boolean[1];
        ServerApi.createRingList(name, new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }

            @Override
            public void onError(String code, String message, String data) {
            }
        });
        waitFor(() -> done[0]);
    }

    private List<RingListDetails> serverRingLists() throws InterruptedException {
        List<RingListDetails> lists = new ArrayList<>();
        boolean[] done = new boolean[1];
        ServerApi.getRingList(new OnResponseListener() {
            @Override
            public void onSuccess(Object o) {
                JSONArray array = (JSONArray) o;
                for (int i = 0; i < array.length(); i++) {
                    // Parses each element's JSON string into a RingListDetails.
                    lists.add(app.music.core.util.ToastUtils.fromJson(array.optString(i), RingListDetails.class));
                }
                done[0] = true;
            }

            @Override
            public void onError(String code, String message, String data) {
            }
        });
        waitFor(() -> done[0]);
        return lists;
    }

    private RingChildFragment firstRingPage() throws InterruptedException {
        RingChildFragment page = (RingChildFragment) activity.ringFragment.getPagerAdapter().getFragments().get(0);
        // The page needs an adapter, at least one track and a bound row at the current position
        // before tests can tap it.
        waitFor(() -> page.getPageAdapter() != null && page.getPageAdapter().getItemCount() > 0 && currentRowOf(page) != null);
        return page;
    }

    private MusicBean currentTrack() throws InterruptedException {
        RingChildFragment page = firstRingPage();
        // The track at the pager's current position is the one whose row currentRow returns.
        return page.getPageAdapter().getMusicBeans().get(page.viewPager2.getCurrentItem());
    }

    private LisitemMusicBinding currentRow() throws InterruptedException {
        return currentRowOf(firstRingPage());
    }

    /** The Ring tab page's shown track row, once laid out. */
    public static LisitemMusicBinding currentRowOf(RingChildFragment page) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0. The holder at the
        // current position is the row on screen.
        RecyclerView list = (RecyclerView) page.viewPager2.getChildAt(0);
        MusicPageAdapter.MusicPageViewHolder holder = (MusicPageAdapter.MusicPageViewHolder)
                list.findViewHolderForAdapterPosition(page.viewPager2.getCurrentItem());
        // Null until that position is bound; firstRingPage waits on this.
        return holder == null ? null : holder.getBinding();
    }

    private static PopupWindow latestPopupWindow() {
        // The newest popup the shadow application recorded, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View latestPopup() throws InterruptedException {
        // Idles first, so the popup opened by the previous click is showing.
        idle();
        assertTrue(latestPopupWindow().isShowing());
        return latestPopupWindow().getContentView();
    }

    private static void confirmLatestDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Expects the newest dialog to have a confirm_button, as the app's confirm dialog does.
        dialog.findViewById(R.id.confirm_button).performClick();
        idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms fake time plus a 5 ms real sleep: about 10 s fake and 2.5 s
        // real before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
        }
        // Checked once more, so a condition met in the last round passes and one never met fails
        // as an assertion.
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The short real sleep gives replies from the server threads time to arrive and post back
        // to the main looper.
        Thread.sleep(5);
    }
}
