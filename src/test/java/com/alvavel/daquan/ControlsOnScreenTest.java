package com.alvavel.daquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

/** Controls that the code listens on, on the laid-out screens: each has a size and its word lies on it. */
@RunWith(RobolectricTestRunner.class)
public class ControlsOnScreenTest {
    @ClassRule
    public static final ExternalResource backend = StandInSession.backend();

    /** The control is shown with a size, and a shown text reading word has its centre on the control. */
    static void assertTappableWith(View control, String word) {
        assertTrue(word, control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        Rect bounds = new Rect();
        control.getGlobalVisibleRect(bounds);
        assertTrue(word + " lies on its control", wordOn(control.getRootView(), word, bounds));
    }

    private static boolean wordOn(View view, String word, Rect bounds) {
        if (view instanceof TextView && view.isShown() && word.equals(((TextView) view).getText().toString())) {
            Rect text = new Rect();
            view.getGlobalVisibleRect(text);
            if (bounds.contains(text.centerX(), text.centerY())) return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (wordOn(((ViewGroup) view).getChildAt(i), word, bounds)) return true;
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void theRingTabsSearchAndTheRingListBarOfTheListenedTab() {
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        assertTappableWith(main.ringFragment.binding.imageView, "搜索");

        main.binding.topLayout.performClick();
        idle();
        MusicListFragment lists = (MusicListFragment) main.listenedFragment.getTabs().get(0).getSecond();
        assertTappableWith(lists.binding.middleShadowLayout, "编辑");
        assertTappableWith(lists.binding.coverImage, "新建铃单");
        assertTappableWith(lists.binding.topShadowLayout, "新建铃单");
        lists.binding.middleShadowLayout.performClick();
        idle();
        assertTappableWith(lists.binding.middleShadowLayout, "取消");
        assertTappableWith(lists.binding.subtitleText, "全选");
    }

    @Test
    public void theSearchScreensBackAndClearButtons() {
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putString("SearchHistory", "雨,风").commit();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("fromType", 2)).setup().visible().get();
        idle();
        View back = search.binding.backButton;
        // the word is drawn in the button's picture (drawable/search_back_labelled): arrow 24dp + 返回
        assertEquals("返回", back.getContentDescription());
        assertEquals(Math.round(58 * back.getResources().getDisplayMetrics().density), back.getWidth());
        assertTappableWith(search.binding.clearButton, "清空");
    }

    @Test
    public void thePermissionPagesBackAndRowButtons() {
        PermissionSettingActivity page = Robolectric.buildActivity(PermissionSettingActivity.class).setup().visible().get();
        idle();
        assertTappableWith(page.findViewById(R.id.title_close_button), "返回");
        assertEquals("权限设置", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = page.findViewById(R.id.permission_list);
        assertTappableWith(rows.getChildAt(0).findViewById(R.id.permission_toggle), "去设置");
    }
}
