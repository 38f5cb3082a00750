/*
 * Handles the result of a like toggle sent from RingListChildClickListener. On success it shows a
 * toast, flips the like flag of the row at the saved position and redraws only that row. On error
 * it only shows a failure toast.
 */
package app.account.flow;

import com.alvavel.daquan.activity.RingListDetailsActivity;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import app.music.core.util.ToastUtils;

/**
 * 清单详情页点赞结果回调
 */
public class RingListLikeCallback implements OnResponseListener {

    /**
     * Row index captured when the request was sent and used as is when the response arrives.
     */
    public final int position;
    public final RingListDetailsActivity activity;

    public RingListLikeCallback(RingListDetailsActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.show(activity, "操作成功！");
        activity.adapter.data.get(position).setLike(!activity.adapter.data.get(position).isLike());
        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String data) {
        ToastUtils.show(activity, "操作失败！");
    }
}
