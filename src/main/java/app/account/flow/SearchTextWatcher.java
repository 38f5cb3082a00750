/*
 * Reruns the search once per edit of the search field; the Editable is not passed on to
 * searchMusic.
 */
package app.account.flow;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvavel.daquan.activity.SearchMusicActivity;

/**
 * 输入内容变化时重新搜索
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchMusicActivity activity;

    public SearchTextWatcher(SearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also fires when the field is cleared, so an empty query triggers a search too.
        activity.searchMusic();
    }
}
