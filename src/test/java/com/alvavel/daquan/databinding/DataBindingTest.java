/*
 * Checks that bindings from the data-binding runtime hold the exact view objects of the layout
 * they bind. One test sets an activity's content through DataBindingUtil.setContentView and
 * compares each binding field with a findViewById lookup. The other inflates a list row through
 * the binding's static inflate without attaching it.
 */
package com.alvavel.daquan.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.alvavel.daquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Bindings made through DataBindingUtil and the app's mapper hold the views at the layout's ids. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void setContentViewBindsTheActivityLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLoginAccountBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_login_account);

        assertTrue(binding instanceof ActivityLoginAccountBindingImpl);
        assertSame(activity.findViewById(2131296543), binding.accountInput);
        assertSame(activity.findViewById(2131296544), binding.passwordInput);
        assertSame(activity.findViewById(2131297330), binding.llHead);
        // Searching the whole activity and searching only inside llHead must find the same
        // tv_title, so the first tv_title in the tree lies under llHead.
        assertSame(activity.findViewById(R.id.tv_title), binding.llHead.findViewById(R.id.tv_title));
        // The binding's root must be the first child of android.R.id.content, the view
        // setContentView placed there.
        assertSame(((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0), binding.getRoot());
    }

    @Test
    public void staticInflateBindsARowInItsParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        LisitemMusicBinding binding = LisitemMusicBinding.inflate(LayoutInflater.from(activity), parent, false);

        // With attachToParent false, the parent may supply layout parameters but must gain no
        // child.
        assertEquals(0, parent.getChildCount());
        // The row's root view is itself the binding's rootLayout field, so both names point to one
        // object.
        assertSame(binding.getRoot(), binding.rootLayout);
        assertSame(binding.getRoot().findViewById(R.id.title), binding.musicTitle);
        assertSame(binding.getRoot().findViewById(2131296626), binding.selectBtn);
        assertSame(binding.getRoot().findViewById(2131297585), binding.musicSeekbar);
        assertSame(binding.getRoot().findViewById(2131296648), binding.musicSelect);
    }
}
