package com.alvavel.daquan;

import static com.alvavel.daquan.activity.StandInSession.assertShows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.activity.PermissionSettingActivity;
import com.alvavel.daquan.activity.SearchActivity;
import com.alvavel.daquan.activity.StandInSession;
import com.alvavel.daquan.fragment.MusicListFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Controls that the code listens on, on the laid-out screens: each has a size and its word lies on it (StandInSession.assertShows). */
@RunWith(RobolectricTestRunner.class)
public class ControlsOnScreenTest {
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();

    private static void idle() {
        // Runs main-looper tasks due within 50 ms of fake time, so posted layout and click work
        // finishes before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void theRingTabsSearchAndTheRingListBarOfTheListenedTab() {
        // Writes agree=true into the app's prefs file before any activity is built, so the flag is
        // already there when MainActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        // visible() attaches the window, so views are measured and laid out and have the sizes
        // that assertShows checks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        assertShows(main.ringFragment.binding.imageView, "搜索");

        // topLayout switches to the Listened tab, whose first page holds the ring lists.
        main.binding.topLayout.performClick();
        idle();
        MusicListFragment lists = (MusicListFragment) main.listenedFragment.getTabs().get(0).getSecond();
        assertShows(lists.binding.middleShadowLayout, "编辑");
        assertShows(lists.binding.coverImage, "新建铃单");
        assertShows(lists.binding.topShadowLayout, "新建铃单");
        // Entering edit mode changes the same control's word to 取消 and shows 全选 on the subtitle.
        lists.binding.middleShadowLayout.performClick();
        idle();
        assertShows(lists.binding.middleShadowLayout, "取消");
        assertShows(lists.binding.subtitleText, "全选");
    }

    @Test
    public void theSearchScreensBackAndClearButtons() {
        // Seeds two comma-separated history entries before the search screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putString("SearchHistory", "雨,风").commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("fromType", 2)).setup().visible().get();
        idle();
        View back = search.binding.backButton;
        // the word is drawn in the button's picture (drawable/search_back_labelled): arrow 24dp + 返回
        assertEquals("返回", back.getContentDescription());
        // 58dp converted to pixels. At density 1.0 this is 58 px, and at 2.0 it is 116 px.
        assertEquals(Math.round(58 * back.getResources().getDisplayMetrics().density), back.getWidth());
        assertShows(search.binding.clearButton, "清空");
    }

    @Test
    public void thePermissionPagesBackAndRowButtons() {
        PermissionSettingActivity page = Robolectric.buildActivity(PermissionSettingActivity.class).setup().visible().get();
        idle();
        assertShows(page.findViewById(R.id.title_close_button), "返回");
        assertEquals("权限设置", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = page.findViewById(R.id.permission_list);
        // The first row has to be laid out already. getChildAt(0) is null when the list has no row
        // views.
        assertShows(rows.getChildAt(0).findViewById(R.id.permission_toggle), "去设置");
    }
}
