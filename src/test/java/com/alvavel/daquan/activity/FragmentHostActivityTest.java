/*
 * Checks two screens hosted by FragmentHostActivity, which names the fragment class in an intent
 * extra. The first is the category screen, whose first category pages its videos, opens one in
 * MediaDetailsActivity and refreshes from the first page. The second is the home screen, whose
 * tabs load video and wallpaper lists. The expected ids are fetched from the server through
 * StandInSession.call and compared as sets, so order is not checked. Tests wait through
 * StandInSession's waitFor and idle, and read fragment fields directly.
 */
package com.alvavel.daquan.activity;

import static com.alvavel.daquan.activity.StandInSession.idle;
import static com.alvavel.daquan.activity.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.VideoListBean;
import com.alvavel.daquan.fragment.CategoryChildFragment;
import com.alvavel.daquan.fragment.CategoryFragment;
import com.alvavel.daquan.fragment.CategoryMiddleFragment;
import com.alvavel.daquan.fragment.HomeChildFragment;
import com.alvavel.daquan.fragment.HomeFragment;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ui.listeners.HomeChildResponseListener;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


/**
 * The wallpaper categories (CategoryMiddleFragment) and the home pages (HomeFragment), each shown
 * by FragmentHostActivity, over the backend stand-in's videos and wallpapers (category 4 has 14
 * videos, 12 a page).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentHostActivityTest {
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();

    @Before
    public void setUp() {
        // the host plays nothing: every video prepares as a 15 s one
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(15000, 0));
    }

    @Test
    public void aCategoryListsItsVideosPageByPageAndOpensOneInTheDetailsPager() throws Exception {
        FragmentHostActivity host = open(CategoryMiddleFragment.class);
        CategoryChildFragment category = firstCategory(host);
        assertEquals(4, category.categoryId);
        // The first page holds 12 of the category's 14 videos, so more can still be loaded.
        waitFor(() -> category.items.size() == 12);
        assertTrue(category.adapter.loadMoreEnabled);

        // the last row of the first page asks for the next one
        category.recyclerView.scrollToPosition(11);
        waitFor(() -> category.items.size() == 14);
        assertEquals(2, category.page);
        // Page 2 brings the last 2 videos, and loading more is then switched off.
        assertFalse(category.adapter.loadMoreEnabled);
        // A single request with pageSize 14 returns the whole category, to compare with what the
        // two pages gathered.
        assertEquals(ids("resource/category", "{\"type\":4,\"resourcesType\":0,\"page\":1,\"pageSize\":14}"), ids(category.items));

        category.recyclerView.scrollToPosition(13);
        // Waits until row 13 is laid out, so it has a view to click.
        waitFor(() -> category.recyclerView.findViewHolderForAdapterPosition(13) != null);
        category.recyclerView.findViewHolderForAdapterPosition(13).itemView.performClick();
        // The click only records the intent; the test builds MediaDetailsActivity from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), intent.getComponent().getClassName());
        MediaDetailsActivity details = Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup().get();
        idle();
        // The details pager opens at the clicked position 13 and shows that same item.
        assertEquals(13, details.mediaFragment.viewPager2.getCurrentItem());
        assertEquals(category.items.get(13).getId(),
                details.mediaFragment.adapter.fragmentMap.get(13).mediaInfo.getId());
    }

    @Test
    public void refreshingAfterPagingStartsAgainFromTheFirstPage() throws Exception {
        FragmentHostActivity host = open(CategoryMiddleFragment.class);
        CategoryChildFragment category = firstCategory(host);
        waitFor(() -> category.items.size() == 12);
        category.recyclerView.scrollToPosition(11);
        waitFor(() -> category.items.size() == 14);

        // a pull down starts at the top of the list
        category.recyclerView.scrollToPosition(0);
        idle();
        pull(category.refreshLayout);
        waitFor(() -> !category.refreshLayout.isRefreshing());
        assertEquals(1, category.page);
        // After the refresh only the first 12 items are held again, on page 1, with loading more
        // back on.
        assertEquals(ids("resource/category", "{\"type\":4,\"resourcesType\":0,\"page\":1,\"pageSize\":12}"), ids(category.items));
        assertTrue(category.adapter.loadMoreEnabled);
    }

    @Test
    public void theHomeTabsShowTheirLists() throws Exception {
        FragmentHostActivity host = open(HomeFragment.class);
        // The hosted fragment sits directly in the content container.
        HomeFragment home = (HomeFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        HomeChildFragment videos = (HomeChildFragment) home.pagerAdapter.fragments.get(0);
        waitFor(() -> videos.adapter.fragmentMap.get(0) != null);
        // type=0 is the request behind the first tab's list.
        assertEquals(ids("resource/first?type=0", null), ids(videos.mediaList));
        assertEquals(videos.mediaList.get(0).getId(), videos.adapter.fragmentMap.get(0).mediaInfo.getId());

        home.tabLayout.getTabAt(1).select();
        idle();
        assertEquals(1, home.currentIndex);
        assertEquals(1, home.viewPager.getCurrentItem());
        // The selected tab's title turns holo_green_dark, while the other turns darker_gray.
        assertEquals(host.getColor(android.R.color.holo_green_dark), title(home, 1).getCurrentTextColor());
        assertEquals(host.getColor(android.R.color.darker_gray), title(home, 0).getCurrentTextColor());
        HomeChildFragment wallpapers = (HomeChildFragment) home.pagerAdapter.fragments.get(1);
        waitFor(() -> wallpapers.adapter.fragmentMap.get(0) != null);
        // The second tab's list comes from the type=1 request.
        assertEquals(ids("resource/first?type=1", null), ids(wallpapers.mediaList));
        assertEquals(wallpapers.mediaList.get(0).getId(), wallpapers.adapter.fragmentMap.get(0).mediaInfo.getId());
    }

    @Test
    public void pullingTheHomeListReplacesIt() throws Exception {
        FragmentHostActivity host = open(HomeFragment.class);
        HomeFragment home = (HomeFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        HomeChildFragment videos = (HomeChildFragment) home.pagerAdapter.fragments.get(0);
        waitFor(() -> videos.mediaList.size() == 12);

        // The refresh re-requests the same first page, so the ids and the count of 12 stay the
        // same.
        pull(videos.swipeRefreshLayout);
        waitFor(() -> !videos.swipeRefreshLayout.isRefreshing());
        assertEquals(ids("resource/first?type=0", null), ids(videos.mediaList));
        assertEquals(12, videos.adapter.getItemCount());

        // a pull answered with an empty page leaves no page shown
        videos.swipeRefreshLayout.setRefreshing(true);
        new HomeChildResponseListener(videos).onSuccess(new VideoListBean());
        idle();
        // An empty answer leaves the inner RecyclerView with no child views.
        assertEquals(0, ((RecyclerView) videos.viewPager2.getChildAt(0)).getChildCount());
    }

    /** The host as an intent naming the fragment starts it. */
    private static FragmentHostActivity open(Class<? extends Fragment> fragment) {
        // isOpen is set to false and committed before the host builds its fragment.
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("isOpen", false).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity.class)
                .putExtra("fragmentName", fragment.getName());
        // visible attaches the window, so lists lay out their rows.
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().visible().get();
        idle();
        return host;
    }

    /** The page of the first category tab. */
    private static CategoryChildFragment firstCategory(FragmentHostActivity host) {
        CategoryMiddleFragment middle = (CategoryMiddleFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        CategoryFragment categories = (CategoryFragment) middle.pagerAdapter.fragments.get(0);
        // The child fragments can sit in the manager in any order, so the page whose categoryId
        // matches the adapter's first category is picked.
        for (Fragment page : categories.getChildFragmentManager().getFragments()) {
            if (((CategoryChildFragment) page).categoryId == categories.adapter.categories.get(0).id) {
                return (CategoryChildFragment) page;
            }
        }
        // Fails the test when no page matches.
        throw new AssertionError("no page for the first category");
    }

    /** What a pull down does: the spinner shows and the layout's refresh listener runs. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing does not call the refresh listener, so the private mListener field is read
        // by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static TextView title(HomeFragment home, int tab) {
        // The tab titles live in each tab's custom view.
        return home.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.tab_title);
    }

    private static Set<String> ids(List<MediaDetailsInfo> items) {
        Set<String> ids = new HashSet<>();
        for (MediaDetailsInfo item : items) {
            ids.add(item.getId());
        }
        // Fails on repeated ids, which a set would otherwise hide.
        assertEquals(items.size(), ids.size());
        return ids;
    }

    /** The ids of the items that the stand-in serves for one request. */
    private static Set<String> ids(String path, String body) throws Exception {
        Set<String> ids = new HashSet<>();
        // Each answer lists its items under content, in photoList for type=1 paths and in list
        // otherwise.
        for (JsonElement item : StandInSession.call(path, body).getAsJsonObject("content").getAsJsonArray(
                path.contains("type=1") ? "photoList" : "list")) {
            ids.add(item.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }
}
