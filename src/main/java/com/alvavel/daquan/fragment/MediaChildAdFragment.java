/*
 * Shows one page of a vertical media feed. Based on the item's layout type, the page is either a
 * content item (video or picture, author, caption, like state and action buttons) or a draw ad
 * loaded into a container. onCreateView reads the fragment arguments, picks a layout by type and
 * binds the views. ButtonClickListener turns taps into a server like request, or into a
 * SetOperationBean handed to the hosting activity, which must implement OperationListener. Storage
 * actions first pass the permission helpers, which request what is missing and drop the tap, so
 * the user taps again after granting.
 */
package com.alvavel.daquan.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.alvavel.daquan.R;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.SetOperationBean;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.widget.MyVideoPlayer;

import ads.DrawAdLoader;
import app.main.core.ad.NativeAdHolder;
import app.main.core.callback.OperationListener;
import app.userstore.LocalDataStore;
import app.ui.listeners.MediaLikeResponseListener;
import app.music.core.util.ToastUtils;

/**
 * Fields are public because MediaFragment.onResume reads mediaInfo, rootView, type and videoPlayer
 * directly to restart playback on the visible page.
 */
public class MediaChildAdFragment extends Fragment {
    public View rootView;
    public Context context;
    /**
     * Type 0 selects the video layout and player, and any other value selects the picture layout.
     * The same value is passed as the type of most operations.
     */
    public int type = 0;
    public MediaDetailsInfo mediaInfo;
    public int position = 0;
    /**
     * Stays -1 when the argument is absent, so no page starts playing on creation.
     */
    public int currentPosition = -1;
    public ImageView iconView;
    public String iconUrl;
    public String likeCount;
    public TextView likeCountView;
    public MyVideoPlayer videoPlayer;
    public DrawAdLoader adLoader;
    public NativeAdHolder nativeAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // mediaInfo is dereferenced below without a null check, so callers must always supply
            // "data".
            mediaInfo = (MediaDetailsInfo) getArguments().get("data");
            position = getArguments().getInt("position");
            currentPosition = getArguments().getInt("currentPosition", -1);
            iconUrl = getArguments().getString("iconUrl");
            likeCount = getArguments().getString("likeCount");
        }
        // Inflated without a parent, so layout params from the container are not applied.
        rootView = inflater.inflate(type == 0 ? R.layout.item_media_ad_list : R.layout.item_media_picture_ad_list, null);
        context = getActivity();
        // Layout type 0 is a normal media item. Any other value turns this page into an ad slot,
        // which skips the player, caption and action buttons.
        if (mediaInfo.getLayoutType() == 0) {
            //隐藏广告容器
            findView(R.id.fl_ad).setVisibility(View.GONE);
            if (type == 0) {
                videoPlayer = (MyVideoPlayer) findView(R.id.videoPlayer);
                videoPlayer.setCoverImageUrl(mediaInfo.getVisitUrl());
                // Only the page the pager opened on autostarts. For example, position 3 with
                // currentPosition 3 plays at once, while its neighbours show only the cover image.
                // Resetting to -1 means the field no longer matches afterwards.
                if (currentPosition == position) {
                    videoPlayer.setUp(mediaInfo.getMovUrl(), mediaInfo.getTitle(), 0);
                    videoPlayer.startVideo();
                    currentPosition = -1;
                }
            } else {
                ToastUtils.loadImage(context, mediaInfo.getImgUrl(), (ImageView) findView(R.id.iv_img));
            }
            if (!TextUtils.isEmpty(mediaInfo.getAuthorName())) {
                String author = "@" + mediaInfo.getAuthorName();
                if (!TextUtils.isEmpty(author)) {
                    ((TextView) rootView.findViewById(R.id.tv_author)).setText(author);
                }
            }
            // The caption view shows the remark, and only when both the title and the remark are
            // non-empty.
            if (!TextUtils.isEmpty(mediaInfo.getTitle())) {
                String remark = mediaInfo.getRemark();
                if (!TextUtils.isEmpty(remark)) {
                    ((TextView) rootView.findViewById(R.id.tv_title)).setText(remark);
                }
            }
            // The selected state mirrors the stored like flag, so the icon renders as liked or
            // unliked.
            findView(R.id.iv_like).setSelected(mediaInfo.isLike());
            bindClick(R.id.ll_like);
            bindClick(R.id.iv_share);
            bindClick(R.id.iv_notify);
            bindClick(R.id.iv_message);
            bindClick(R.id.iv_wallpaper);
        } else {
            // Ad pages register no action buttons, so the click listener never fires for them.
            findView(R.id.fl_ad).setVisibility(View.VISIBLE);
            adLoader = new DrawAdLoader(context);
            // The ad is rendered into the fl_ad container using the item's own ad id.
            adLoader.loadDrawAd((FrameLayout) findView(R.id.fl_ad), mediaInfo.getAdId());
        }
        // The avatar and like count are bound for both content and ad pages.
        iconView = (ImageView) findView(R.id.iv_head);
        ToastUtils.loadAvatar(getContext(), iconUrl, iconView);

        likeCountView = (TextView) findView(R.id.tv_like_count);
        likeCountView.setText(LocalDataStore.formatPlayCount(likeCount));

        return rootView;
    }

    public void bindClick(int id) {
        // Every bound view gets its own listener instance. All of them dispatch on the clicked
        // view's id.
        rootView.findViewById(id).setOnClickListener(new ButtonClickListener());
    }

    public final View findView(int viewId) {
        return rootView.findViewById(viewId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            adLoader = null;
        }
        if (nativeAd != null) {
            if (nativeAd.ttNativeAd != null) {
                nativeAd.ttNativeAd.destroy();
            }
            nativeAd = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the player's media engine when the view goes away, so a recycled pager page
        // does not keep decoding.
        super.onDestroyView();
        if (videoPlayer != null) {
            if (videoPlayer.mediaInterface != null) {
                videoPlayer.mediaInterface.release();
            }
        }
    }

    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_like:
                    // Sends the inverse of the current like flag. The server reply is handled by
                    // MediaLikeResponseListener, which is given this fragment.
                    ServerApi.addOperation(mediaInfo, !mediaInfo.isLike(), type, new MediaLikeResponseListener(MediaChildAdFragment.this));
                    break;
                case R.id.iv_set_wallpaper:
                case R.id.iv_wallpaper:
                    performOperation(MediaChildAdFragment.this, mediaInfo, 2, type);
                    break;
                case R.id.iv_caller:
                    performOperation(MediaChildAdFragment.this, mediaInfo, 3, type);
                    break;
                case R.id.iv_message:
                    // A missing storage permission makes checkStoragePermission request it and the
                    // tap ends here. The user must tap again once it is granted.
                    if (!checkStoragePermission(MediaChildAdFragment.this)) {
                        return;
                    }
                    performOperation(MediaChildAdFragment.this, mediaInfo, 9, type);
                    break;
                case R.id.iv_notify:
                    if (!checkStoragePermission(MediaChildAdFragment.this)) {
                        return;
                    }
                    // Notification setup needs both storage access and permission to write system
                    // settings. The operation is then sent with code 7 and type 0, whatever this
                    // page's type is.
                    if (!MediaChildAdFragment.this.checkWriteSystemSetting()) {
                        return;
                    }
                    ((OperationListener) getActivity()).onOperation(new SetOperationBean(mediaInfo.getId(), mediaInfo.getImgUrl(), 7, 0));
                    break;
                case R.id.iv_share:
                    if (!checkStoragePermission(MediaChildAdFragment.this)) {
                        return;
                    }
                    performOperation(MediaChildAdFragment.this, mediaInfo, 5, type);
                    break;
            }
        }
    }

    /**
     * 检查是否有修改系统设置权限
     * @return 没有修改系统设置权限的话，返回false, 否则返回true
     */
    public boolean checkWriteSystemSetting() {
        // Returns false after opening the system screen that grants this package write-settings
        // access, so the caller aborts and the user retries after coming back.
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
     * Checks storage access, then dispatches the operation code to the hosting activity. The
     * permission request goes through the fragment, so its result arrives in this fragment's
     * onRequestPermissionsResult with request code 0.
     */
    public static void performOperation(MediaChildAdFragment fragment, MediaDetailsInfo mediaInfo, int operation, int type){
        ToastUtils.initActivity(fragment.getActivity());
        if (fragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return;
        }
        // Operation 5 also records the item in the local video history before dispatch.
        if (operation == 5) {
            LocalDataStore.addVideoHistory(fragment.getActivity(), mediaInfo);
        }
        ((OperationListener) fragment.getActivity()).onOperation(new SetOperationBean(mediaInfo.getId(), mediaInfo.getImgUrl(), operation, type));
    }

    public static boolean checkStoragePermission(MediaChildAdFragment fragment) {
        // Unlike performOperation, this requests through the activity, so the result is delivered
        // to the activity and not to this fragment's callback.
        if (fragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // An empty array means the request was interrupted, so nothing is shown.
                if (permissions.length == 0) {
                    return;
                }
                // Only the first result is inspected. That is WRITE_EXTERNAL_STORAGE, which both
                // request paths list first.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限被允许
                } else {
                    // On denial, shows a toast and opens this app's system details page so the
                    // user can grant storage manually.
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
