/*
 * Handles the server reply to a like or unlike request on the player screen. On success it flips
 * the song's like flag, updates the heart icon and posts the new state; on error it only shows a
 * toast.
 */
package app.account.flow;

import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.bean.EB_UpdateCollectStatus;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;

import app.music.core.util.ToastUtils;

// 좋아요 상태 변경 응답
public class CollectStatusResponseListener implements OnResponseListener {
    public final PlayMusicActivity activity;

    public CollectStatusResponseListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ToastUtils.showToast(activity, "操作成功！");
        // The flag is toggled, not read from the response, so local state matches the server only
        // if the request asked for the opposite of the current value.
        activity.musicBean.setLike(!activity.musicBean.isLike());
        activity.img_collect.setSelected(activity.musicBean.isLike());
        // EventBus를 통해 좋아요 상태 업데이트
        EventBus.getDefault().post(new EB_UpdateCollectStatus(2,
                activity.musicBean.getId(), activity.musicBean.isLike()));
    }

    @Override
    public void onError(String code, String message, String data) {
        // 실패 시 토스트
        ToastUtils.showToast(activity, "操作失败！");
    }
}
