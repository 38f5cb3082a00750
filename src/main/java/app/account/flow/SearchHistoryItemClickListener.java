/*
 * Tapping a history entry puts the string at that position of searchHistory into the search box
 * and then shows the results. The position indexes searchHistory directly, so that list must be in
 * the same order as the adapter's rows.
 */
package app.account.flow;

import android.view.View;
import android.widget.AdapterView;

import com.alvavel.daquan.activity.SearchActivity;

/**
 * 历史搜索记录点击
 */
public final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // 点击历史搜索项时，用该项历史搜索替换进搜索框
        activity.getBinding().searchInput.setText(activity.searchHistory.get(position));
        activity.showSearchResults();
    }
}
