/*
 * Applies a like or unlike reply to one row of a SearchMusicFragment's results, chosen by the
 * position captured at construction. On error it only shows a failure toast.
 */
package app.ui.listeners;

import app.music.core.util.ToastUtils;

import com.alvavel.daquan.fragment.SearchMusicFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

public class SearchMusicLikeResponseListener implements OnResponseListener {
    
    public final SearchMusicFragment fragment;
    
    public final int position;
    
    public SearchMusicLikeResponseListener(final SearchMusicFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }
    
    @Override
    public void onError(String code, String message, String errorBody) {
        ToastUtils.showToast(this.fragment.getActivity(), "操作失败！");
    }
    
    @Override
    public void onSuccess(final Object result) {
        ToastUtils.showToast(this.fragment.getActivity(), "操作成功！");
        // On success the row's like flag is inverted and only that item is rebound; the position
        // must still index the same row in adapter.data when the reply arrives.
        this.fragment.adapter.data.get(this.position).setLike(!this.fragment.adapter.data.get(this.position).isLike());
        this.fragment.adapter.notifyItemChanged(this.position);
    }
}
