package app.account.flow;

import android.view.View;
import android.widget.AdapterView;

import com.alvavel.daquan.activity.SearchActivity;

// 검색어 항목 클릭 시 해당 검색어로 검색
public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The text must be set first, because showSearchResults() reads it from the edit field.
        activity.getBinding().searchInput.setText(activity.hotWords[position]);
        activity.showSearchResults();
    }
}
