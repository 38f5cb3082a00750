/*
 * Hosts a vertical ViewPager2 of MediaChildAdFragment pages built from a media list passed in the
 * arguments, plus swipe-to-refresh and two overlay buttons. onCreateView reads the list, starting
 * position and paging arguments, then wires the adapter, the refresh listener and the page-change
 * listener before jumping to the start page. The adapter's fragmentMap, keyed by page position, is
 * how onResume reaches the visible child to restart its video, while onPause stops all players.
 * Button taps run a chain of permission checks, each of which can end the tap, before a
 * SetOperationBean reaches the hosting OperationListener activity.
 */
package com.alvavel.daquan.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.alvavel.daquan.R;
import com.alvavel.daquan.adapter.MediaAdFragmentAdapter;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.SetOperationBean;
import com.alvavel.daquan.call.fragment.PermissionFragment;
import com.alvavel.daquan.net.ServerApi;

import app.music.core.util.ToastUtils;
import app.ui.listeners.MediaRefreshListener;
import app.ui.listeners.MediaPageChangeListener;
import app.main.core.callback.OperationListener;
import app.main.core.ui.page.FragmentLauncher;

import java.util.ArrayList;

public class MediaFragment extends Fragment {
    @BindView(R.id.viewPager2)
    public ViewPager2 viewPager2;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced by the "list" argument when arguments exist, so this empty list is used only
     * without arguments.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public Unbinder unbinder;
    public MediaAdFragmentAdapter adapter;
    /**
     * Index of the visible page in mediaList. It is used by onResume and by both buttons to pick
     * the current item.
     */
    public int position = 0;
    public boolean isLastPage = false;
    /**
     * Defaults to -1 when no "page" argument is passed.
     */
    public int page = -1;
    public int pageChangeCount = 0;
    public int mediaType;
    public int categoryId;

    @Override
    public void onResume() {
        super.onResume();
        // Looks up the child fragment for the current position in the adapter's map. It restarts
        // playback only when that child has its data and view, is a normal content item (layout
        // type 0) and uses the video layout (type 0).
        if (adapter.fragmentMap.containsKey(position)) {
            if (adapter.fragmentMap.get(position) != null) {
                MediaChildAdFragment mediaChildFragment = adapter.fragmentMap.get(position);
                if (mediaChildFragment.mediaInfo != null) {
                    if (mediaChildFragment.rootView != null) {
                        if (mediaChildFragment.mediaInfo.getLayoutType() == 0) {
                            if (mediaChildFragment.type == 0) {
                                // onPause releases all Jzvd players, so the current video has to
                                // be set up again here rather than merely resumed.
                                mediaChildFragment.videoPlayer.setUp(mediaChildFragment.mediaInfo.getMovUrl(), mediaChildFragment.mediaInfo.getTitle(), 0);
                                mediaChildFragment.videoPlayer.startVideo();
                            }
                        }
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, null);
        // ButterKnife fills the @BindView fields and attaches the click handlers, so this must run
        // before swipeRefreshLayout and viewPager2 are used below.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            this.mediaType = (int) getArguments().get("type");
            this.mediaList = (ArrayList<MediaDetailsInfo>) getArguments().get("list");
            this.position = (int) getArguments().get("position");
            this.page = getArguments().getInt("page", -1);
            this.categoryId = getArguments().getInt("categoryId");
        }
        swipeRefreshLayout.setOnRefreshListener(new MediaRefreshListener(this));
        adapter = new MediaAdFragmentAdapter(this, mediaList, mediaType);
        // Keeps three pages on each side alive, so nearby children keep their views and can be
        // found through fragmentMap.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setAdapter(adapter);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.registerOnPageChangeCallback(new MediaPageChangeListener(this));
        // Jumps to the start page without animation, which prevents scrolling through every page
        // before it.
        viewPager2.setCurrentItem(position, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view references and click listeners set up by ButterKnife.bind.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every Jzvd player in the process, not just this pager's current one.
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.iv_set_wallpaper, R.id.iv_caller})
    public void clickView(View view) {
        // Android 11 (R) and later require all-files access, which only the system settings screen
        // can grant, before the runtime storage check applies.
        int SdkVersion = Build.VERSION.SDK_INT;
        switch (view.getId()) {
            case R.id.iv_set_wallpaper:
                MediaDetailsInfo info = mediaList.get(position);
                ToastUtils.initActivity(this.getActivity());
                // Without all-files access, only the settings screen opens. The watch report at
                // the end of this case still runs.
                if (SdkVersion >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    System.out.println("SDK==========:" + "!Environment.isExternalStorageManager()" + (!Environment.isExternalStorageManager()));
                    startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                } else {
                    if (this.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || this.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Requested through the fragment, so a denial is handled by
                        // onRequestPermissionsResult below.
                        this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    } else {
                        ((OperationListener) getActivity()).onOperation(new SetOperationBean(info.getId(), info.getImgUrl(), 2, mediaType));
                    }
                }
                // Reports the view for the current item whether the operation was dispatched, a
                // permission screen was opened or permission was requested.
                ServerApi.postServerWatch("" + mediaType, mediaList.get(position).getId());
                break;
            case R.id.iv_caller:
                if (SdkVersion >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                    return;
                } else {
                    // Requested through the activity, so the result bypasses this fragment's
                    // callback, and the tap ends.
                    if (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                        return;
                    }
                    if (!MediaFragment.this.checkWriteSystemSetting()) {
                        return;
                    }
                    // 权限未全部授予时打开权限页面
                    Context activity = getActivity();
                    boolean writeStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean readStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                    boolean callPhone = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
                    boolean readCallLog = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
                    boolean readContacts = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
                    // ANSWER_PHONE_CALLS exists only from Android 8.0 (O), so older devices count
                    // it as granted.
                    boolean answerPhoneCalls = SdkVersion < Build.VERSION_CODES.O
                            || ContextCompat.checkSelfPermission(activity, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
                    boolean systemAlertWindow = Settings.canDrawOverlays(activity);
                    // The status listener counts as enabled when this package is in the system's
                    // list of enabled notification listener packages.
                    boolean statusChangeListener = NotificationManagerCompat.getEnabledListenerPackages(activity)
                            .contains(activity.getPackageName());
                    Log.d("PermissionFragment::",
                            "checkAndGoToPermissionFragment: callPhone: " + callPhone + ", readCallLog: " + readCallLog
                            + ", readContacts: " + readContacts + ", answerPhoneCalls: " + answerPhoneCalls + ", systemAlertWindow: "
                            + systemAlertWindow + ", enableStatusChangeListener: " + statusChangeListener + ", writeStorage: " + writeStorage
                            + ", readStorage: " + readStorage);
                    // If any one of the eight checks fails, PermissionFragment opens and the
                    // operation is skipped. For example, a device with every permission except
                    // overlay drawing lands on that screen.
                    if (!callPhone || !readCallLog || !readContacts || !answerPhoneCalls || !systemAlertWindow
                            || !statusChangeListener || !readStorage || !writeStorage) {
                        FragmentLauncher.startActivity(activity, new PermissionFragment(), null);
                        return;
                    }
                }
                ((OperationListener) getActivity()).onOperation(new SetOperationBean(mediaList.get(position).getId(), mediaList.get(position).getImgUrl(), 8, 0));
                break;
        }
    }

    public boolean checkWriteSystemSetting() {
        // Returns false after opening the write-settings screen for this package, so the caller
        // stops and the user retries after granting.
        if (!Settings.System.canWrite(getActivity())) {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // An empty array means the request was interrupted, so the callback ignores it.
                if (permissions.length == 0) {
                    return;
                }
                // Only the first entry is checked, which is WRITE_EXTERNAL_STORAGE in the request
                // built by clickView.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限被允许

                } else {
                    // On denial, shows a toast and opens this app's details page in system
                    // settings.
                    Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

}
