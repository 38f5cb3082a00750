/*
 * Copies the state of three radio buttons on the about-us screen into the server config object,
 * saves it through LocalDataStore, shows a toast and closes the screen.
 */
package app.account.flow;

import android.view.View;

import com.alvavel.daquan.activity.AboutUsActivity;
import com.alvavel.daquan.bean.MyAppServerConfigInfo;

import app.userstore.LocalDataStore;
import app.music.core.util.ToastUtils;

// 설정 저장 버튼 클릭 시
public final class AboutUsSaveClickListener implements View.OnClickListener {
    public final AboutUsActivity activity;
    public final MyAppServerConfigInfo info;

    public AboutUsSaveClickListener(AboutUsActivity activity, MyAppServerConfigInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // The mapping is reversed for this field: the checked button stores "0" and the other
        // stores "1", while the two settings below store "1" when checked.
        if (activity.rb_qianyue.isChecked()) {
            info.setSignMemStatus("0");
        } else {
            info.setSignMemStatus("1");
        }
        if (activity.rb_ad_close.isChecked()) {
            info.setValue("1");
        } else {
            info.setValue("0");
        }
        if (activity.rb_migu_open.isChecked()) {
            info.setProvinceStatus("1");
        } else {
            info.setProvinceStatus("0");
        }
        // Saving comes only after all three fields are set, so the stored config always holds the
        // full new selection.
        LocalDataStore.saveAppConfig(activity, info);
        ToastUtils.showToast(activity, "更改成功");
        activity.finish();
    }
}
