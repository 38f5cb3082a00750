/*
 * Tests BaseQuickAdapter through a minimal RowAdapter bound to a real RecyclerView inside a
 * Robolectric activity. setUp gives the list a layout manager and makes it the content view so
 * that rows are laid out. row() idles the main looper before asking for a view holder, so pending
 * layout and binding have run. One test checks that item clicks and registered child clicks reach
 * their listeners with adapter positions. The other checks that binding the last row fires
 * load-more once per page and stops once loading is finished and disabled.
 */
package com.alvavel.daquan.base.recyclerviewbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvavel.daquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rows of a BaseQuickAdapter on a real RecyclerView: clicks and load-more reach the listeners. */
@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /** The smallest adapter: the permission row layout, with its toggle as a child click. */
    static class RowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        RowAdapter(List<String> data) {
            super(2131493216, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.permission_describe, item);
            // Registering the toggle's id routes clicks on it to onItemChildClickListener, passing
            // the row's position.
            helper.addOnClickListener(R.id.permission_toggle);
        }
    }

    private RecyclerView recyclerView;
    private RowAdapter adapter;
    /**
     * Listeners append to this list in the order they fire, and the tests compare the whole list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // A mutable ArrayList is needed because addData appends; a bare Arrays.asList is
        // fixed-size and would reject the append.
        adapter = new RowAdapter(new ArrayList<>(Arrays.asList("a", "b", "c")));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
    }

    private BaseViewHolder row(int position) {
        // Idling runs the pending layout pass, so a view holder exists for any position on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowAndChildClicksReachTheirListeners() {
        adapter.onItemClickListener = (a, view, position) -> events.add("item " + position);
        adapter.onItemChildClickListener = (a, view, position) -> events.add("child " + position + " " + view.getId()) ;

        row(1).itemView.performClick();
        View toggle = row(2).getView(R.id.permission_toggle);
        toggle.performClick();

        assertEquals(Arrays.asList("item 1", "child 2 " + R.id.permission_toggle), events);
        // getView must hand back the very child view inside the row's itemView, not a copy.
        assertSame(toggle, row(2).itemView.findViewById(R.id.permission_toggle));
    }

    @Test
    public void bindingTheLastRowLoadsMoreOncePerPage() {
        // The listener logs the data size at the moment it fires, so "more 3" means it fired while
        // the list held three rows.
        adapter.setOnLoadMoreListener(() -> events.add("more " + adapter.data.size()), recyclerView);
        row(2);
        // Rebinding the last row before loadMoreComplete must not fire a second time; the log
        // still holds only "more 3".
        adapter.notifyItemChanged(2);
        row(2);
        assertEquals(Arrays.asList("more 3"), events);

        // loadMoreComplete reopens loading. After "d" is added, binding row 3 fires again with a
        // size of 4.
        adapter.loadMoreComplete();
        adapter.addData(Arrays.asList("d"));
        row(3);
        assertEquals(Arrays.asList("more 3", "more 4"), events);

        // After finishLoadMore and setEnableLoadMore(false), adding "e" and binding row 4 must
        // fire nothing.
        adapter.finishLoadMore();
        adapter.setEnableLoadMore(false);
        adapter.addData(Arrays.asList("e"));
        row(4);
        assertEquals(Arrays.asList("more 3", "more 4"), events);
    }
}
