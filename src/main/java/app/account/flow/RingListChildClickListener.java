/*
 * Handles taps on child views of ring list detail rows, and only the save button reacts. It opens
 * a LikeMenuDialog for that row. The chosen option runs a set operation through handleSetOperation
 * after permission checks, toggles the like state on the server, or opens the player with the
 * whole list. Every path reads the row from activity.adapter.data by the tapped position.
 */
package app.account.flow;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.alvavel.daquan.R;
import com.alvavel.daquan.activity.PlayMusicActivity;
import com.alvavel.daquan.activity.RingListDetailsActivity;
import com.alvavel.daquan.base.recyclerviewbase.BaseQuickAdapter;
import com.alvavel.daquan.bean.SetOperationBean;
import com.alvavel.daquan.net.ServerApi;

import app.ringlist.LikeMenuDialog;
import app.userstore.LocalDataStore;

import java.util.ArrayList;

/**
 * 清单详情页条目子控件点击
 */
public class RingListChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final RingListDetailsActivity activity;

    public RingListChildClickListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId()) {
            case R.id.saveBtn:
                // Passes cl_content and the row's current like flag. The option callback runs
                // later and reads the row again by the same position.
                new LikeMenuDialog(activity, activity.cl_content, activity.adapter.data.get(position).isLike(), new LikeMenuDialog.OptionListener() {
                    @Override
                    public void onOptionSelected(int option) {
                        switch (option) {
                            case 0:
                                // storageGranted is 1 only when both read and write storage are
                                // held; otherwise a request with code 100 is made and the option
                                // stops. For example, read granted and write denied gives 0, so
                                // the user must pick the option again after granting.
                                int storageGranted;
                                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // 有读取和写入存储的权限
                                    storageGranted = 1;
                                } else {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                                    storageGranted = 0;
                                }
                                if (storageGranted == 0) return;
                                // Option 0 also needs write-settings access. Without it, the
                                // system's write-settings page for this package opens in a new
                                // task and nothing else happens on this tap.
                                if (!Settings.System.canWrite(activity)) {
                                    // 没有修改系统设置的权限时跳转到授权页
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    activity.startActivity(intent);
                                    return;
                                }
                                // Reached only with both storage permissions and write-settings
                                // access. Sends code 7 with 2, plus the row's id and audio URL.
                                activity.handleSetOperation(new SetOperationBean(activity.adapter.data.get(position).getId(), activity.adapter.data.get(position).getAudioUrl(), 7, 2));
                                break;
                            case 1:
                                // Options 1 and 2 request storage with code 0 instead of 100 and,
                                // unlike option 0, do not check write-settings access.
                                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                                    return;
                                }
                                activity.handleSetOperation(new SetOperationBean(activity.adapter.data.get(position).getId(), activity.adapter.data.get(position).getAudioUrl(), 9, 2));
                                break;
                            case 2:
                                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                                    return;
                                }
                                // Option 2 adds the row to the local audio history before sending
                                // its operation with code 5.
                                LocalDataStore.addAudioHistory(activity, activity.adapter.data.get(position));
                                activity.handleSetOperation(new SetOperationBean(activity.adapter.data.get(position).getId(), activity.adapter.data.get(position).getAudioUrl(), 5, 2));
                                break;
                            case 3:// 点赞
                                // Sends the negated like flag. The local flag flips only when
                                // RingListLikeCallback gets a success for this position.
                                ServerApi.addOperation(activity.adapter.data.get(position), !activity.adapter.data.get(position).isLike(), 2, new RingListLikeCallback(activity, position));
                                break;
                            case 4:// 播放
                                // Opens the player on the tapped row, passing the adapter's whole
                                // data list cast to a raw ArrayList.
                                PlayMusicActivity.launch(activity, activity.adapter.data.get(position), (ArrayList) activity.adapter.data);
                                break;
                        }
                    }
                });
                break;
        }
        // Returns false whichever view was tapped.
        return false;
    }


}
