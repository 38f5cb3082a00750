/*
 * Success replaces the activity's memberList and redraws packageAdapter; an error only shows a
 * toast and leaves the current list.
 */
package app.account.flow;

import com.alvavel.daquan.activity.BecomeVipActivityNew;
import com.alvavel.daquan.net.interceptors.OnResponseListener;
import com.svkj.lib_trackz.bean.MemberBean;

import java.util.List;

import app.music.core.util.ToastUtils;

/**
 * Fills the VIP page's package list from the member detail.
 */
public class MemberDetailCallback implements OnResponseListener {
    public final BecomeVipActivityNew activity;

    public MemberDetailCallback(BecomeVipActivityNew activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        // Cleared even when the result is null, so a null response empties the list instead of
        // keeping old packages.
        activity.memberList.clear();
        if (result != null) {
            // Unchecked cast: the result must be a List of MemberBean.
            activity.memberList.addAll((List<MemberBean>) result);
        }
        activity.packageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String code, String msg, String data) {
        ToastUtils.showToast(activity, msg);
    }
}
