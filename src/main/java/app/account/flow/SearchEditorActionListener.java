/*
 * Handles the search key on the keyboard: it rejects blank input, shows results and records the
 * query in a newest-first history of at most four entries. The history lives in the activity's
 * list and is saved to shared preferences as one comma-joined string. It is then handed to the
 * history adapter so the tag area shows it.
 */
package app.account.flow;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alvavel.daquan.activity.SearchActivity;

import java.util.ArrayList;
import java.util.Objects;

import ui.listeners.StringListAdapter;
import app.music.core.util.ToastUtils;

// 검색창 액션 처리 및 검색 기록 저장
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Either the IME search action or an Enter key event counts; keyEvent can be null for IME
        // actions, which is why it is checked first.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String text = activity.getBinding().searchInput.getText().toString();
            // Input made only of spaces counts as empty, and returning true still consumes the
            // event.
            if (TextUtils.isEmpty(text.trim())) {
                ToastUtils.showToast(activity, "请输入搜索内容");
                return true;
            }
            activity.showSearchResults();
            String keyword = activity.getBinding().searchInput.getText().toString();
            StringBuilder builder = new StringBuilder();
            ArrayList<String> historyList = activity.searchHistory;
            // A keyword already in the history leaves the list, preferences and adapter untouched,
            // so a repeated search is not moved to the front.
            boolean exists = false;
            if (historyList == null) {
                activity.searchHistory = new ArrayList<>();
            } else {
                int size = historyList.size();
                for (int i = 0; i < size; i++) {
                    if (Objects.equals(activity.searchHistory.get(i), keyword)) {
                        exists = true;
                    }
                }
            }
            if (!exists) {
                // 새 검색어를 맨 앞에 추가하고 최대 4개만 유지
                activity.searchHistory.add(0, keyword);
                // Example: with history [d, c, b, a], a new query e gives [e, d, c, b, a], and
                // removing index 4 drops a.
                if (activity.searchHistory.size() > 4) {
                    activity.searchHistory.remove(4);
                }
                int size = activity.searchHistory.size();
                for (int i = 0; i < size; i++) {
                    // A comma goes before every entry except the first, so entries a, b and c are
                    // saved as "a,b,c".
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.append(",");
                    }
                    builder.append(activity.searchHistory.get(i));
                }
                String history = builder.toString();
                SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("SearchHistory", history);
                // commit writes synchronously, so the string is stored before the tags are shown.
                editor.commit();
                activity.getBinding().tagsLayout.setVisibility(View.VISIBLE);
                StringListAdapter adapter = activity.searchHistoryAdapter;
                // The adapter gets the same list object, so later changes to searchHistory appear
                // after the next notify.
                adapter.items = activity.searchHistory;
                adapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }
}
