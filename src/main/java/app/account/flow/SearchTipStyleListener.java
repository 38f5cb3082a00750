/*
 * Runs when the clear-history tip is confirmed. It empties the stored entry, the in-memory list
 * and the adapter together, so none of them keeps old entries.
 */
package app.account.flow;

import android.content.Context;
import android.view.View;

import com.alvavel.daquan.activity.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 清空搜索记录: confirmed in the tip dialog, deletes the stored history and hides its layout.
 */
public final class SearchTipStyleListener implements Function0<Unit> {
    public final SearchActivity activity;

    public SearchTipStyleListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // commit() writes synchronously before the UI changes; only the SearchHistory key is
        // removed, and other values in that file stay.
        activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit().remove("SearchHistory").commit();
        activity.searchHistory = null;
        activity.searchHistoryAdapter.items = null;
        activity.searchHistoryAdapter.notifyDataSetChanged();
        activity.getBinding().tagsLayout.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
