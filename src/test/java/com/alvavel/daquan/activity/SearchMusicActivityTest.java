/*
 * Tests the keyword search in two forms: SearchMusicActivity, built from an explicit intent once
 * the package manager resolves it, and SearchMusicFragment, shown through
 * ImageAndMediaListsTest.show. The search() helper only sets the keyword text, with no key press,
 * and then polls until results are both loaded and laid out, so typing alone must start a search.
 * Likes go to the server, and the tests confirm them by reading the collection list back through
 * ServerApi with PlayMusicActivityTest.ok. Each liking test logs in its own phone user, and the
 * check reads the first entry of the returned list.
 */
package com.alvavel.daquan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.MusicListBean;
import com.alvavel.daquan.fragment.SearchMusicFragment;
import com.alvavel.daquan.net.ServerApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * The older search screen, launched as the manifest declares it, and its fragment form, hosted by
 * FragmentHostActivity as the README starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMusicActivityTest {
    /**
     * Starts the BackendServer before the first test in this class and stops it after the last.
     */
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();

    @Test
    public void typingAKeywordListsItsTracks() throws Exception {
        SearchMusicActivity activity = search("海边");
        // adapter.data is the list the rows are bound from; every title in it must contain the
        // keyword.
        for (MusicBean bean : activity.adapter.data) {
            assertTrue(bean.getMuTitle(), bean.getMuTitle().contains("海边"));
        }
        // a row offers the like button, the one child click handled; the other four would do nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The first laid-out child of the RecyclerView is the first visible row, present once the
        // looper has advanced a frame.
        View row = activity.recyclerView.getChildAt(0);
        // assertShows checks that the button's label, the visibility of every ancestor, and its
        // nonzero size all match what a user would see.
        StandInSession.assertShows(row.findViewById(R.id.favourite_button), "喜欢");
        // The remaining four row buttons must be hidden.
        for (int id : new int[]{R.id.set_ring_button, R.id.more_button, R.id.share_button, R.id.report_button}) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aRowsLikeIsRecordedByTheServer() throws Exception {
        StandInSession.logInPhoneUser("13900000002", false);
        SearchMusicActivity activity = search("海边");
        MusicBean first = activity.adapter.data.get(0);
        // The row's child is looked up by a raw resource id. The bean turns liked only after the
        // server answers, hence the waitFor on isLike.
        activity.recyclerView.getChildAt(0).findViewById(2131296624).performClick();
        StandInSession.waitFor(first::isLike);
        // The collection list read back through ServerApi must start with the track just liked.
        MusicListBean liked = (MusicListBean) PlayMusicActivityTest.ok(l -> ServerApi.getCollectionList(2, 1, l));
        assertEquals(first.getId(), liked.getList().get(0).getId());
    }

    @Test
    public void theFragmentSearchesByItsButtonLikesARowAndGoesBack() throws Exception {
        StandInSession.logInPhoneUser("13900000003", false);
        SearchMusicFragment fragment = ImageAndMediaListsTest.show(SearchMusicFragment.class, 0, null);
        Activity host = fragment.requireActivity();
        fragment.et_search.setText("晨光");
        // tap first asserts the button is shown and reads 搜索, then clicks it and idles the looper.
        StandInSession.tap(host.findViewById(R.id.tv_search), "搜索");
        StandInSession.waitFor(() -> fragment.adapter.getItemCount() > 0);
        // The same search is asked of the server directly. The ids it returns must equal the
        // fragment's musicList in both order and count.
        JSONArray served = (JSONArray) PlayMusicActivityTest.ok(l -> ServerApi.getResourcesBySearch(2, "晨光", l));
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < served.length(); i++) {
            ids.add(served.getJSONObject(i).getString("id"));
        }
        List<String> shown = new ArrayList<>();
        for (MusicBean bean : fragment.musicList) {
            shown.add(bean.getId());
        }
        assertEquals(ids, shown);

        MusicBean first = fragment.musicList.get(0);
        RecyclerView list = host.findViewById(R.id.recycle_view);
        StandInSession.tap(list.getChildAt(0).findViewById(R.id.favourite_button), "喜欢");
        StandInSession.waitFor(first::isLike);
        MusicListBean liked = (MusicListBean) PlayMusicActivityTest.ok(l -> ServerApi.getCollectionList(2, 1, l));
        assertEquals(first.getId(), liked.getList().get(0).getId());

        // The back button must finish the hosting activity.
        StandInSession.tap(host.findViewById(R.id.iv_back), "返回");
        assertTrue(host.isFinishing());
    }

    private static SearchMusicActivity search(String keyword) throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), SearchMusicActivity.class.getName());
        // A non-null resolution shows the manifest declares SearchMusicActivity for this explicit
        // intent.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
        SearchMusicActivity activity = Robolectric.buildActivity(SearchMusicActivity.class, intent).setup().visible().get();
        activity.et_search.setText(keyword);
        long end = System.currentTimeMillis() + 10000;
        // Both conditions are needed: items in the adapter, and children laid out by the
        // RecyclerView after visible() and a looper advance. Gives up after 10 seconds.
        while (activity.adapter.getItemCount() == 0 || activity.recyclerView.getChildCount() == 0) {
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return activity;
    }
}
