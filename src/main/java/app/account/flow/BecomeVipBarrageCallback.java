/*
 * Turns a JSON array of barrage entries from the server into BarrageInfo objects and hands the
 * whole list to the activity's barrage view. Entries that throw JSONException are skipped with a
 * stack trace, so the view gets only the entries that converted.
 */
package app.account.flow;

import android.text.TextUtils;

import com.alvavel.daquan.activity.BecomeVipNewActivity;
import com.alvavel.daquan.bean.BarrageInfo;
import com.alvavel.daquan.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.music.core.util.ToastUtils;

public class BecomeVipBarrageCallback implements OnResponseListener {

    public final BecomeVipNewActivity activity;

    public BecomeVipBarrageCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A null result leaves the barrage view untouched. An empty array still passes an empty
        // list to setBarrageInfos.
        JSONArray jsonArray = (JSONArray) result;
        ArrayList<BarrageInfo> barrageInfos = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    BarrageInfo barrageInfo = ToastUtils.fromJson(jsonObject.toString(), BarrageInfo.class);
                    // Null or empty messages are kept as they are. Otherwise every occurrence of
                    // the first literal is replaced with the second before the entry is added.
                    if (!TextUtils.isEmpty(barrageInfo.getMessage()))
                        barrageInfo.setMessage(barrageInfo.getMessage().replaceAll("壁纸", "来电秀"));
                    barrageInfos.add(barrageInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.myBarrageView.setBarrageInfos(barrageInfos);
        }
    }

    @Override
    public void onError(String code, String msg, String data) {

    }
}
