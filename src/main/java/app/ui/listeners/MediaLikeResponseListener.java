/*
 * Applies a like or unlike reply to a MediaChildAdFragment. On success it flips mediaInfo's like
 * flag, moves the likeCount string by one, shows a toast and sets the like_cl view's selected
 * state to match. On error it only shows a failure toast.
 */
package app.ui.listeners;

import com.alvavel.daquan.R;
import com.alvavel.daquan.fragment.MediaChildAdFragment;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.math.BigInteger;

import app.music.core.util.ToastUtils;

public class MediaLikeResponseListener implements OnResponseListener {
    
    public final MediaChildAdFragment fragment;
    
    public MediaLikeResponseListener(final MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(String code, String message, String errorBody) {
        ToastUtils.showToast(this.fragment.getActivity(), "操作失败！");
    }
    
    @Override
    public void onSuccess(final Object result) {
        // The flag is flipped first, so the check below reads the new state: with likeCount "12",
        // turning a like on gives "13" and turning it off gives "11".
        this.fragment.mediaInfo.setLike(!this.fragment.mediaInfo.isLike());
        if (this.fragment.mediaInfo.isLike()) {
            // BigInteger parses and rewrites the decimal string, so the count has no int range
            // limit; a non-numeric string throws NumberFormatException.
            this.fragment.likeCount = new BigInteger(this.fragment.likeCount).add(BigInteger.ONE).toString();
        } else {
            this.fragment.likeCount = new BigInteger(this.fragment.likeCount).subtract(BigInteger.ONE).toString();
        }
        ToastUtils.showToast(this.fragment.getActivity(), "操作成功！");
        this.fragment.rootView.findViewById(R.id.like_cl).setSelected(this.fragment.mediaInfo.isLike());
    }
}
