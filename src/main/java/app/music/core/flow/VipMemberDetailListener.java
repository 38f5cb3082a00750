package app.music.core.flow;

import android.widget.TextView;

import com.alvavel.daquan.R;
import com.alvavel.daquan.activity.VipRenewalActivity;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.List;

import app.music.core.util.ToastUtils;

/**
 * Fills the renewal page's member list; the first package is the one on offer, and its name and
 * price show in plain text (the binding keeps no field for those two views). The struck-through
 * original price stays empty: the packages carry only today's price.
 */
public final class VipMemberDetailListener implements OnResponseListener {
    public final VipRenewalActivity activity;

    public VipMemberDetailListener(VipRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object data) {
        List<MemberBean> members = (List<MemberBean>) data;
        activity.getMemberList().clear();
        if (members == null || members.isEmpty()) {
            return;
        }
        activity.getMemberList().addAll(members);
        MemberBean member = members.get(0);
        activity.setMember(member);
        ((TextView) activity.binding.getRoot().findViewById(R.id.vip_service_name)).setText(member.memberName);
        ((TextView) activity.binding.getRoot().findViewById(R.id.vip_service_price)).setText("¥" + (long) member.todayPrice);
    }

    @Override
    public void onError(String code, String message, String data) {
        ToastUtils.showToast(activity, message);
    }
}
