/*
 * Parses the server's JSON array of VIP packages into VipPackageInfo objects and appends them to
 * the activity's package list. It then refreshes the package adapter with the first package
 * selected and shows the package area. Entries that throw JSONException are skipped with a stack
 * trace.
 */
package app.account.flow;

import com.alvavel.daquan.activity.BecomeVipNewActivity;
import com.alvavel.daquan.bean.VipPackageInfo;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.music.core.util.ToastUtils;

public class BecomeVipPackageCallback implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public BecomeVipPackageCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        JSONArray jsonArray = (JSONArray) result;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    VipPackageInfo packageInfo = ToastUtils.fromJson(jsonObject.toString(), VipPackageInfo.class);
                    // Appends to the list the activity already holds; nothing here clears it
                    // first.
                    activity.packageList.add(packageInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.packageAdapter.setData(activity.packageList);
            // Selection is reset to index 0 before the redraw, so the first package shows as
            // chosen.
            activity.packageAdapter.selectedPosition = 0;
            activity.packageAdapter.notifyDataSetChanged();
            activity.showPackages();
        }
    }

    @Override
    public void onError(String code, String msg, String data) {

    }
}
