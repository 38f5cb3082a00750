/*
 * Gates a downloadable media resource behind login, VIP status or a rewarded video ad, then
 * downloads it and applies it according to actionType and mediaType. Callers store the resource
 * with setParams and call prepareAd, which marks an ad as allowed and runs requestAction. The
 * listener classes in this package read and write this object's public fields (rewardAd,
 * rewardGranted, adClosed, loadingDialog, toast) as the ad runs. When callback is set,
 * callback.onComplete replaces downloadAndApply as the final step, and loadInsertAd shows a
 * full-screen ad that reports only through that callback.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.alvavel.daquan.MyApplication;
import com.alvavel.daquan.R;
import com.alvavel.daquan.activity.LoginByPhoneActivity;
import com.alvavel.daquan.activity.TransparentSettingActivity;
import com.alvavel.daquan.bean.EB_Download;
import com.alvavel.daquan.bean.MyAppServerConfigInfo;
import com.alvavel.daquan.net.ServerApi;
import com.alvavel.daquan.service.FloatWindowService;
import com.alvavel.daquan.service.LockScreenWindowService;
import com.alvavel.daquan.service.VideoLiveWallpaper;

import org.greenrobot.eventbus.EventBus;

import app.core.util.common.ScreenUtils;
import app.account.flow.VipIntentLauncher;
import app.music.core.callback.PlayMusicCallback;
import app.music.core.ringlist.DownloadTask;
import app.music.core.ringlist.LoadingDialog;
import app.music.core.storage.prefs.PrefsHolder;
import app.music.core.userstore.ActivityCache;
import app.userstore.LocalDataStore;
import app.userstore.LoginDialog;
import app.music.core.util.ToastUtils;
import app.music.core.wallpaper.WallpaperSwitchRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Its fields are public so the listener classes, which get this instance passed in, can read and
 * change ad state directly instead of through methods.
 */
public class AdWallpaperManager {
    /**
     * Optional; when non-null it receives success, error and onComplete, and onComplete is called
     * instead of downloadAndApply on every path that would otherwise start the download.
     */
    public PlayMusicCallback callback;
    public Context context;
    public String resourceId;
    public String downloadUrl;
    /**
     * Picks the switch branch in downloadAndApply: 2 wallpaper, 3 lock screen, 4 share or
     * floating-window service, 5 save to the media store, 7 ringtone, 8 call video, 9 share any
     * file, 10 notification sound, 11 alarm; any other value downloads the file and does nothing
     * more.
     */
    public int actionType;
    /**
     * Within each action, 0 takes the playable-file branch (live wallpaper, lock-screen service,
     * audio share, media scan) and 1 the image branch that decodes the file to a Bitmap.
     */
    public int mediaType;
    /**
     * Set by prepareAd and cleared by requestAction just before an ad load, so each prepareAd
     * allows at most one ad attempt; without it a non-VIP user is sent to the VIP screen.
     */
    public boolean adPending = false;
    public TTRewardVideoAd rewardAd;
    public TTFullScreenVideoAd fullScreenAd;
    public LoadingDialog loadingDialog;
    /**
     * Reset before each reward load and written by RewardInteractionListener.onRewardArrived; read
     * on ad close to decide whether the action runs.
     */
    public boolean rewardGranted = false;
    /**
     * Set when the reward ad closes; the timer checks it so no new wait toast appears after the ad
     * is gone.
     */
    public boolean adClosed = false;
    /**
     * Created in the constructor but not started; showWaitToast starts it and its onFinish calls
     * showWaitToast again, giving a reminder loop.
     */
    public CountDownTimer timer;
    public Toast toast;
    public MyAppServerConfigInfo configInfo;

    /**
     * A missing stored config is replaced by a default MyAppServerConfigInfo so the later
     * canShowVideoAD and canShowInnerAD calls always have an object to ask.
     */
    public AdWallpaperManager(Context context) {
        this.context = context;
        configInfo = LocalDataStore.getAppConfig(context);
        if (configInfo == null) {
            configInfo = new MyAppServerConfigInfo();
        }

        // Runs 3500 ms with a tick every 500 ms; the seven ticks do nothing and only the finish
        // matters, so the reminder repeats about every 3.5 seconds.
        timer = new CountDownTimer(3500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Both flags are read at expiry, so a reward or a close at any point in the 3.5
                // seconds ends the loop after the current toast.
                if (!adClosed && !rewardGranted) {
                    showWaitToast(AdWallpaperManager.this);
                }
            }
        };
    }

    /**
     * Static and taking the manager so listeners can start the reminder loop; each call builds a
     * new Toast, stores it in manager.toast for later cancel, and restarts the timer. The toast is
     * the screen width minus 122 dp wide and 58 dp high, so if dp2px gives 366 px for 122 dp on a
     * 1080 px screen the width is 714 px.
     */
    public static void showWaitToast(AdWallpaperManager manager) {
        // 使用LayoutInflater来加载toast_layout布局
        @SuppressLint("InflateParams") View toastView = LayoutInflater.from(manager.context).inflate(R.layout.toast_layout, null);

// 找到布局当中的root根元素，即为RelativeLayout
        RelativeLayout toastRootView = toastView.findViewById(R.id.toast_root);

// 获取屏幕的宽度
        int screenWidth = ScreenUtils.getScreenWidth(manager.context);

// 调整根布局RelativeLayout的大小
        toastRootView.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth - ScreenUtils.dp2px(manager.context, 122), ScreenUtils.dp2px(manager.context, 58)));

// 创建Toast对象
        manager.toast = new Toast(manager.context.getApplicationContext());

// 设置Toast的位置，在屏幕顶部下方距离屏幕顶部90dp
        manager.toast.setGravity(Gravity.TOP, 0, ScreenUtils.dp2px(manager.context, 90)); // 90dp from the top

// 设置Toast的显示内容为我们自定义的布局
        manager.toast.setView(toastView);

// 设置Toast显示的持续时间
// 使用Toast.LENGTH_SHORT表示短时间显示（大约2秒），而LENGTH_LONG表示长时间显示（大约3.5秒）
        manager.toast.setDuration(Toast.LENGTH_LONG);

// 显示Toast
        manager.toast.show();


        // Restarting here is what makes the loop: the timer's onFinish calls back into this method
        // while neither adClosed nor rewardGranted is set.
        manager.timer.start();
    }

    /**
     * Returns silently when no URL is stored. The download callback casts context to Activity to
     * reach runOnUiThread, so this must be called with an Activity context; a failed download only
     * shows a failure toast.
     */
    public void downloadAndApply() {
        if (TextUtils.isEmpty(downloadUrl)) return;
        // The operation is reported to the server before the download starts, so it is sent even
        // when the download later fails.
        ServerApi.postOperation(resourceId, actionType, mediaType);
        new DownloadTask(context, downloadUrl, new DownloadTask.Callback() {
            @Override
            public void onDownloaded(String path) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty path or a path whose file does not exist is treated as a failed
                        // download and shows the storage-permission message instead of running any
                        // action.
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            switch (actionType) {
                                case 2:
                                    if (mediaType == 0) {
                                        //动态壁纸
                                        VideoLiveWallpaper videoLiveWallpaper = new VideoLiveWallpaper();
                                        try {
                                            // Clears the current wallpaper first; an IOException
                                            // here is only logged and the live-wallpaper setup
                                            // carries on.
                                            context.clearWallpaper();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // The video is copied to a fixed name in the app's
                                        // external files directory, so each new live wallpaper
                                        // overwrites the previous copy.
                                        String wallpaperPath = context.getExternalFilesDir("") + "/wallpaper.mp4";
                                        try {
                                            if (new File(path).exists()) {
                                                InputStream inputStream = new FileInputStream(path);
                                                FileOutputStream outputStream = new FileOutputStream(wallpaperPath);
                                                // Copies in 1444-byte chunks until read returns -1
                                                // at end of stream. A failed copy tells the user,
                                                // and the picker does not open.
                                                byte[] buffer = new byte[1444];
                                                while (true) {
                                                    int read = inputStream.read(buffer);
                                                    if (read == -1) {
                                                        break;
                                                    }
                                                    outputStream.write(buffer, 0, read);
                                                }
                                                inputStream.close();
                                                outputStream.close();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast(context, "设置壁纸失败！");
                                            break;
                                        }
                                        // Opens the system live-wallpaper preview with
                                        // VideoLiveWallpaper preselected; the user still has to
                                        // confirm it there, so no success toast is shown in this
                                        // branch.
                                        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                                new ComponentName(context, VideoLiveWallpaper.class));
                                        context.startActivity(intent);
                                        // Three seconds later a WallpaperSwitchRunnable runs with
                                        // the VideoLiveWallpaper instance created above and the
                                        // context.
                                        new Handler().postDelayed(new WallpaperSwitchRunnable(videoLiveWallpaper, context), 3000L);
                                    } else if (mediaType == 1) {
                                        // Static image path: the decoded file becomes the home
                                        // wallpaper, and the success toast shows only when
                                        // setBitmap did not throw.
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                                        try {
                                            // A failed setBitmap tells the user and skips the
                                            // success toast below.
                                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                                            wallpaperManager.setBitmap(bitmap);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            ToastUtils.showToast(context, "设置壁纸失败！");
                                            break;
                                        }
                                        ToastUtils.showToast(context, "设置壁纸成功！");
                                    }
                                    break;
                                case 3:
                                    if (mediaType == 0) {
                                        // The lock-screen video is handed to
                                        // LockScreenWindowService with the path and action string;
                                        // the success toast shows as soon as the service is
                                        // started.
                                        Intent intent = new Intent(context.getApplicationContext(), LockScreenWindowService.class);
                                        intent.putExtra("path", path);
                                        intent.setAction("action_full_screen_touch_disable");
                                        context.startService(intent);
                                        ToastUtils.showToast(context, "设置锁屏成功！");
                                    } else if (mediaType == 1) {
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                                        // The lock-screen setBitmap overload exists only from API
                                        // 24. Below that, nothing is set, but the success toast
                                        // still shows. A failed setBitmap tells the user instead.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            try {
                                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                                wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast(context, "设置锁屏失败！");
                                                break;
                                            }
                                        }
                                        ToastUtils.showToast(context, "设置锁屏成功！");
                                    }
                                    break;
                                case 4:
                                    if (mediaType == 0) {
                                        // Audio is shared through the system chooser with a URI
                                        // built by ToastUtils.toUri and an audio MIME type.
                                        Uri uri = ToastUtils.toUri(context, path);
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                        intent.setType("audio/*");
                                        context.startActivity(Intent.createChooser(intent, "分享到"));
                                    } else if (mediaType == 1) {
                                        //透视锁屏
                                        Intent intent = new Intent(context.getApplicationContext(), FloatWindowService.class);
                                        intent.putExtra("path", path);
                                        intent.putExtra("mediaType", mediaType);
                                        intent.setAction("action_full_screen_touch_disable");
                                        context.startService(intent);
                                        context.startActivity(new Intent(context, TransparentSettingActivity.class).putExtra("mediaType", mediaType));
                                    }
                                    break;
                                case 5:
                                    //下载
                                    EventBus.getDefault().post(new EB_Download(true));
                                    ToastUtils.showToast(context, "下载成功！");
                                    if (mediaType == 1) {
                                        File file = new File(path);
                                        // The image is decoded and inserted into MediaStore as a
                                        // new entry under the file's name, and the original file
                                        // is also announced with a scan broadcast.
                                        MediaStore.Images.Media.insertImage(context.getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri uri = Uri.fromFile(file);
                                        intent.setData(uri);
                                        context.sendBroadcast(intent);
                                    } else {
                                        if (mediaType == 0) {
                                            //  通知媒体库扫描文件
                                            MediaScannerConnection.scanFile(context, new String[]{new File(path).getPath()}, null, null);
                                        }
                                    }
                                    break;
                                case 7:
                                    // Sets the file as the ringtone; cases 10 and 11 make the same
                                    // call with the notification and alarm types.
                                    ToastUtils.applyMedia(context, RingtoneManager.TYPE_RINGTONE, path, new File(path).getName());
                                    break;
                                case 8:
                                    // commit writes the path synchronously, so it is stored before
                                    // the success toast appears.
                                    PrefsHolder.spLazy.getValue().edit().putString("sp_video_key", path).commit();
                                    Log.d("铃声测试", "下载后path转URI：" + ToastUtils.toUri(context, path).toString() + ", path: " + path);
                                    ToastUtils.showToast(context, "设置来电秀成功！");

                                    break;
                                case 9:
                                    Intent share_intent = new Intent();
                                    share_intent.setAction(Intent.ACTION_SEND);
                                    share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    File shareFile = new File(path);
                                    //分享单个文件
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        share_intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".provider", shareFile));
                                    } else {
                                        share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
                                    }
                                    share_intent.setType("*/*");
                                    context.startActivity(Intent.createChooser(share_intent, "分享到"));
                                    break;
                                case 10:
                                    ToastUtils.applyMedia(context, RingtoneManager.TYPE_NOTIFICATION, path, new File(path).getName());
                                    break;
                                case 11:
                                    ToastUtils.applyMedia(context, RingtoneManager.TYPE_ALARM, path, new File(path).getName());
                                    break;
                            }
                        } else {
                            ToastUtils.showToast(context, "下载失败，请检查存储权限是否打开");
                        }
                    }
                });
            }

            @Override
            public void error(String message) {
                // Any download error gets the same generic failure toast; the message text is not
                // shown.
                ToastUtils.showToast(context, "下载失败！");
            }
        });
    }

    /**
     * Only stores the four values without checking them; prepareAd checks that resourceId and
     * downloadUrl are non-empty.
     */
    public void setParams(String resourceId, String downloadUrl, int actionType, int mediaType) {
        this.resourceId = resourceId;
        this.downloadUrl = downloadUrl;
        this.actionType = actionType;
        this.mediaType = mediaType;
    }

    /**
     * Returns silently when either value is empty. Setting adPending before requestAction is what
     * makes requestAction try a reward ad instead of opening the VIP screen.
     */
    public void prepareAd() {
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(downloadUrl)) return;
        adPending = true;
        requestAction(resourceId, downloadUrl, actionType, mediaType);
    }

    /**
     * The gates run in this order: URL present, logged-in non-visitor user, VIP, adPending, ad
     * availability, then the reward ad load. An empty URL shows an error toast and stops before
     * any field is stored.
     */
    public void requestAction(String resourceId, String downloadUrl, int actionType, int mediaType) {
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtils.showToast(context, "资源有误");
            return;
        }
        this.resourceId = resourceId;
        this.downloadUrl = downloadUrl;
        this.actionType = actionType;
        this.mediaType = mediaType;

        // A missing user or a visitor gets the login dialog and the request ends there; a
        // successful login only writes a log line, so the action does not resume by itself.
        if (MyApplication.getUserInfo() == null ||
                (MyApplication.getUserInfo() != null && MyApplication.getUserInfo().isVisitor())) {
            new LoginDialog(context, true, new LoginDialog.Callback() {
                @Override
                public void onLoginSuccess() {
                    Log.d("loginPhoneUtils", "loginSuccess: ");
                }

                @Override
                public void onLoginError() {
                    Log.d("loginPhoneUtils", "loginError: ");
                    context.startActivity(new Intent(context, LoginByPhoneActivity.class));
                }

                @Override
                public void onLoginRequired() {
                    context.startActivity(new Intent(context, LoginByPhoneActivity.class));
                }

                @Override
                public void onResult(int result) {

                }
            }).show();
            return;
        }

        // VIP users skip ads entirely; callback.success is not called on this path, only
        // onComplete or the download.
        if (MyApplication.getUserInfo().isReallyVip()) {
            if (callback != null) {
                callback.onComplete();
            } else {
                downloadAndApply();
            }
            return;
        }

        // Without a pending ad (requestAction called without prepareAd) a non-VIP user is sent to
        // the VIP screen with request code 2002.
        if (!adPending) {
            new VipIntentLauncher((Activity) context).startVipActivity(Boolean.FALSE, 2002, null);
            return;
        }

        // Cleared before the ad loads so a second requestAction without another prepareAd goes to
        // the VIP screen.
        adPending = false;

        // When the ad SDK is not initialised, video ads are off in the config, or the member
        // status is "1", the action runs at once with success followed by onComplete, or the
        // download when no callback is set.
        if (!TTAdSdk.isInitSuccess() || !configInfo.canShowVideoAD() || "1".equals(MyApplication.getUserInfo().getMemberStatus())) {
            if (callback != null) {
                callback.success();
            }
            if (callback != null) {
                callback.onComplete();
            } else {
                downloadAndApply();
            }
            return;
        }
        // Reset so a reward from an earlier ad cannot let this ad's close run the action.
        rewardGranted = false;
        // Any previous loading dialog is dismissed before a new one replaces it; the reward
        // listeners dismiss the new one on show, load error, video error or a not-ready ad.
        if (loadingDialog != null) loadingDialog.dialog.dismiss();
        loadingDialog = new LoadingDialog(context);
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The load result goes to RewardVideoListener, which shows the ad on this context and
        // attaches RewardInteractionListener.
        adNative.loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(LocalDataStore.getAdConfig(context).getEncourageId())
                        .setUserID("rewardTestId")//用户id
                        .setOrientation(TTAdConstant.VERTICAL)//设置期望视频播放的方向，为TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                        .setMediationAdSlot(new MediationAdSlot
                                .Builder()
                                .setRewardAmount(2000)
                                .setRewardName("rewardname")
                                .build()
                        )
                        .build(),
                new RewardVideoListener(this));
    }

    /**
     * Unlike requestAction this never downloads or applies anything; a missing user or unavailable
     * ads only call callback.error, and a shown ad reports through FullScreenInteractionListener.
     */
    public void loadInsertAd() {
        if (MyApplication.getUserInfo() == null) {
            if (callback != null) callback.error();
            return;
        }
        if (!TTAdSdk.isInitSuccess() || !configInfo.canShowInnerAD() || "1".equals(MyApplication.getUserInfo().getMemberStatus())) {
            if (callback != null) {
                callback.error();
            }
            return;
        }
        // The activity's local class name is recorded as true in MyApplication.insertAdActivities,
        // creating the map on first use; the error and close handlers call ActivityCache.remove
        // with the same name.
        String localClassName = ((Activity) context).getLocalClassName();
        if (MyApplication.insertAdActivities == null)
            MyApplication.insertAdActivities = new HashMap<>();
        MyApplication.insertAdActivities.put(localClassName, true);
        System.out.println("加载插屏广告=========");
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(LocalDataStore.getAdConfig(context).getInsertId()) //广告位id
                .setOrientation(TTAdConstant.VERTICAL) //设置广告视频的方向
                .setUserID("user123") //用户id
                .build();
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("Wallpaper", "load inner error:" + message);
                ActivityCache.remove(((Activity) context).getLocalClassName());
                if (callback != null) callback.error();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                fullScreenAd = fullScreenVideoAd;
                // When the loaded ad is not ready nothing is shown and no callback method is
                // called.
                if (fullScreenAd.getMediationManager().isReady()) {
                    //设置广告互动监听回调
                    fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(AdWallpaperManager.this));
                    fullScreenVideoAd.showFullScreenVideoAd((Activity) context);
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {

            }
        });
    }
}
