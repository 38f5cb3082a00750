/*
 * Handles the reply to a like toggle for one search-result row: success flips that row's like flag
 * and redraws it, and an error only shows a toast.
 */
package app.account.flow;

import com.alvavel.daquan.activity.SearchMusicActivity;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.music.core.util.ToastUtils;

public class LikeResponseListener implements OnResponseListener {
    public final SearchMusicActivity activity;
    public final int position;

    public LikeResponseListener(SearchMusicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.show(activity, "操作成功！");
        // position is fixed when the listener is made and must still be in range of adapter.data
        // when the reply arrives; e.g. a liked row becomes unliked.
        activity.adapter.data.get(position).setLike(!activity.adapter.data.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String data) {
        ToastUtils.show(activity, "操作失败！");
    }
}
