/*
 * Turns a JSON array reply into MediaDetailsInfo items for a LocalVideoChildFragment and feeds
 * them to its load-more adapter. Each element is parsed through ToastUtils.fromJson and tagged
 * with type "0" or "1" taken from the fragment's mediaType. Both the success and error handlers
 * end the adapter's load-more and stop the swipe-refresh spinner.
 */
package app.ui.listeners;

import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.fragment.LocalVideoChildFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.music.core.util.ToastUtils;

public class LocalVideoResponseListener implements OnResponseListener {
    
    public final LocalVideoChildFragment fragment;
    
    public LocalVideoResponseListener(final LocalVideoChildFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(String code, String message, String errorBody) {
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.adapter.finishLoadMore();
    }
    
    @Override
    public void onSuccess(final Object body) {
        // The body is expected to be a JSONArray or null; any other type fails the cast.
        final JSONArray jsonArray = (JSONArray) body;
        final ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                // A JSONException on one element is printed and that element is skipped, so the
                // rest of the page still loads; for example, three elements with a bad second one
                // add two items.
                try {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    final MediaDetailsInfo mediaDetailsInfo = ToastUtils.fromJson(jsonObject.toString(), MediaDetailsInfo.class);
                    // A mediaType of 0 gives type "0"; any other value, such as 1 or 2, gives "1".
                    mediaDetailsInfo.setType(((this.fragment.mediaType == 0) ? 0 : 1) + "");
                    list.add(mediaDetailsInfo);
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            // finishLoadMore is called before addData; an empty array still comes through here and
            // adds an empty list.
            this.fragment.adapter.finishLoadMore();
            this.fragment.adapter.addData(list);
        } else {
            // A null body calls finishLoadMore() and setLoadMoreEnabled(false) instead of adding items.
            this.fragment.adapter.finishLoadMore();
            this.fragment.adapter.setLoadMoreEnabled(false);
        }
        this.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
