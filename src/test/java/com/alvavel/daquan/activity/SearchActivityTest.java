/*
 * Robolectric tests drive the search screen end to end. open() records agreement in shared
 * preferences, builds MainActivity, clicks the Ring tab's search icon and builds SearchActivity
 * from the intent that click recorded. search() fills the input and fires the IME search action,
 * which is the path the keyboard key takes. Results arrive asynchronously from the BackendServer
 * held by the class rule, so the tests poll with waitFor, which advances the main looper between
 * checks. The history test reads back the shared preferences file the screen writes.
 */
package com.alvavel.daquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.MainActivity;
import com.alvavel.daquan.adapter.RingListSearchAdapter;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.dialog.TipStyleDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The search screen, opened as the Ring tab's search button opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Starts the BackendServer once before any test in this class and stops it after the last one.
     */
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();

    /** The search screen as the Ring tab's search button (SearchClickListener) starts it. */
    /** Opens the search screen from the Ring tab's search button. */
    private static SearchActivity open() {
        // commit() writes synchronously, so the agree flag is stored before MainActivity is
        // created on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric does not launch the screen on this click; it records the start intent, and
        // getNextStartedActivity hands it back.
        main.ringFragment.binding.imageView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so views are measured and the RecyclerView creates view
        // holders, which the tap in the first test needs.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(SearchActivity activity, String keyword) {
        activity.binding.searchInput.setText(keyword);
        // IME_ACTION_SEARCH reaches the same editor-action listener the keyboard's search key
        // would.
        activity.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static RingListSearchAdapter results(SearchActivity activity) {
        return (RingListSearchAdapter) activity.binding.resultList.getAdapter();
    }

    /**
     * Polls for up to 10 seconds and fails with "timed out" after that. Each round sleeps 10 ms so
     * the network thread can progress, then moves the main looper clock on by 20 ms so callbacks
     * posted with it run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void aKeywordListsItsTracksAndATapPlaysOne() throws Exception {
        SearchActivity activity = open();
        search(activity, "夜色");
        // Once at least one result has arrived, the scroll container that holds the history must
        // be hidden.
        waitFor(() -> results(activity).getItemCount() > 0);
        assertEquals(View.GONE, activity.binding.scrollContainer.getVisibility());
        List<MusicBean> found = results(activity).getMusicBeans();
        for (MusicBean bean : found) {
            // Every listed title must contain the keyword; the title itself is the failure
            // message, so a mismatch names the offending track.
            assertTrue(bean.getMuTitle(), bean.getMuTitle().contains("夜色"));
        }

        RecyclerView list = activity.binding.resultList;
        // Position 1 is the second row; a view holder exists only after layout has run, so this
        // waits for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the tapped row's bean as the serializable "data" extra, so its id
        // must equal that of found.get(1).
        assertEquals(found.get(1).getId(), ((MusicBean) player.getSerializableExtra("data")).getId());
    }

    @Test
    public void anEmptyKeywordAsksForOne() {
        SearchActivity activity = open();
        // A keyword of only spaces counts as empty: the prompt toast appears and the scroll
        // container stays visible.
        search(activity, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.binding.scrollContainer.getVisibility());
    }

    @Test
    public void aWordWithNoMatchShowsTheEmptyView() throws Exception {
        SearchActivity activity = open();
        search(activity, "无此歌曲");
        // the reply replaces the adapter's first (immutable, empty) list with the tracks found
        waitFor(() -> results(activity).getMusicBeans() instanceof ArrayList);
        // No tracks means an empty adapter, the empty layout shown and the scroll container
        // hidden.
        assertEquals(0, results(activity).getItemCount());
        assertEquals(View.VISIBLE, activity.binding.emptyLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.scrollContainer.getVisibility());
    }

    /**
     * The confirmation dialog is found by its fragment tag; this returns null if no dialog with
     * that tag is attached.
     */
    private static TipStyleDialog openTip(SearchActivity activity) {
        return (TipStyleDialog) activity.getSupportFragmentManager().findFragmentByTag("TipStyleDialog");
    }

    @Test
    public void theHistoryKeepsTheLastFourSearchesAndClears() {
        SearchActivity activity = open();
        // Five searches against a history of four. Newest entries come first and the oldest, 雨,
        // drops out, which leaves "云,山,海,风".
        for (String word : new String[]{"雨", "风", "海", "山", "云"}) {
            search(activity, word);
        }
        assertEquals("云,山,海,风", activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getString("SearchHistory", null));
        // The hot grid shows the history entries, one cell per stored word.
        assertEquals(4, activity.binding.hotGrid.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.binding.tagsLayout.getVisibility());

        activity.binding.clearButton.performClick();
        // Idling lets the fragment transaction that shows the dialog complete, so openTip can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's title text reads 取消 and cancels, so the history keeps its four entries.
        StandInSession.tap(openTip(activity).binding.titleText, "取消");
        assertEquals(4, activity.binding.hotGrid.getAdapter().getCount());
        activity.binding.clearButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message text reading 清空搜索记录 confirms the clear. The preference key is removed rather
        // than emptied, and both the tags layout and the grid empty out.
        StandInSession.tap(openTip(activity).binding.messageText, "清空搜索记录");
        assertFalse(activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).contains("SearchHistory"));
        assertEquals(View.GONE, activity.binding.tagsLayout.getVisibility());
        assertEquals(0, activity.binding.hotGrid.getAdapter().getCount());
    }
}
