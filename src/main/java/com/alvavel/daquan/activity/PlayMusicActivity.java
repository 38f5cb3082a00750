/*
 * Plays a track and runs its player screen through broadcasts. Clicks send control actions, and
 * PlayerReceiver, registered in onCreate, updates the seek bar, time labels, track and play state.
 * startPlayback and pausePlayback keep the playing flag, the play button and two rotation
 * animations in step, and bindMusicInfo copies the current MusicBean onto the views and open
 * dialogs. Ring-setting actions first pass ensureStoragePermission or checkPermissions.
 * requestNextPermission then works through permissionStack one entry at a time, resumed by
 * request-code-200 results.
 */
package com.alvavel.daquan.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.alvavel.daquan.R;

import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.dialog.PermissionCheckDialog;
import com.alvavel.daquan.dialog.PermissionRequestDialog;
import com.alvavel.daquan.net.ServerApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.music.core.callback.PlayMusicCallback;
import app.music.core.util.ToastUtils;

import app.account.flow.PlayMusicPermissionListener;
import app.account.flow.CoverSizeRunnable;
import app.account.flow.SeekBarListener;
import app.account.flow.CollectStatusResponseListener;
import app.account.flow.PermissionDialogListener;
import app.account.flow.StoragePermissionListener;
import app.account.flow.ManageFilesListener;
import ads.AdWallpaperManager;
import app.ringlist.MoreMenuDialog;
import app.ringlist.ReportDialog;
import app.ringlist.MusicShareDialog;
import app.userstore.CoverTransformation;
import app.userstore.LocalDataStore;
import app.core.util.common.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

/**
 * 播放音乐页面
 */
public class PlayMusicActivity extends AppCompatActivity {

    @BindView(R.id.title)
    public TextView tv_title;
    @BindView(2131297721)
    public TextView tv_author;
    @BindView(2131297751)
    public TextView tv_desc;
    @BindView(2131296624)
    public ImageView img_collect;
    @BindView(2131296626)
    public ImageView img_cover;
    @BindView(2131296653)
    public ImageView img_read;
    @BindView(2131297585)
    public SeekBar seekBar;
    @BindView(2131296638)
    public ImageView img_loop;
    @BindView(2131296432)
    public ConstraintLayout cl_content;
    @BindView(2131297749)
    public TextView tv_currentTime;
    @BindView(2131299050)
    public TextView tv_totalTime;
    @BindView(2131296648)
    public ImageView img_play;
    public MusicShareDialog shareDialog;  //分享弹出
    public MoreMenuDialog moreMenu; //更多菜单
    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    public PlayerReceiver playerReceiver;
    /**
     * Track on screen; read from the launching intent and replaced on each MUSIC_AUTO_PLAY_NEW
     * broadcast.
     */
    public MusicBean musicBean;
    /**
     * Created once in onCreate and reused by ensureStoragePermission and the 10001 result branch,
     * so neither may run before onCreate.
     */
    public PermissionCheckDialog permissionDialog;
    /**
     * Replaced on every click in clickView; a 2002 result in onActivityResult acts on whichever
     * instance the latest click created.
     */
    public AdWallpaperManager operationManager;
    /**
     * Kept so pausePlayback can cancel the cover spin that startPlayback started.
     */
    public RotateAnimation coverAnimation;

    /**
     * True when the intent carries isFromControl; onCreate then skips broadcasting
     * MUSIC_CONTROL_PLAY_NEW.
     */
    public boolean fromControl = false;
    public int position = 0;
    /**
     * Tracks the player state; startPlayback and pausePlayback run their animations only when this
     * flag actually changes.
     */
    public boolean playing = false;
    /**
     * loopTypes and loopIcons are parallel lists indexed by loopIndex, so both must keep the same
     * length and order.
     */
    public ArrayList<Integer> loopTypes = new ArrayList<Integer>(Arrays.asList(0, 1, 2));
    public ArrayList<Integer> loopIcons = new ArrayList<Integer>(Arrays.asList(2131231234, 2131231236, 2131231235));
    public int loopIndex = 0;
    /**
     * Cleared by checkPermissions and popped by requestNextPermission, normally one entry per
     * call.
     */
    public Stack<String> permissionStack = new Stack<>();

    /**
     * Every click first builds a new AdWallpaperManager. Its onComplete runs checkPermissions
     * again and calls downloadAndApply only when nothing is missing. The clicked view's ID then
     * picks the action.
     */
    @OnClick({2131296608, 2131297822, 2131296624, 2131296629, 2131296657, 2131296635, 2131296638, 2131296632, 2131296642, 2131296640, 2131296648})
    public void clickView(View v) {
        operationManager = new AdWallpaperManager(this);
        operationManager.callback = new PlayMusicCallback() {
            @Override
            public void onComplete() {
                if (!PlayMusicActivity.checkPermissions(PlayMusicActivity.this)) {
                    return;
                }
                operationManager.downloadAndApply();
            }

            @Override
            public void error() {

            }
            @Override
            public void success() {

            }
        };
        switch (v.getId()) {
            case 2131296608: //返回按钮
                this.finish();
                break;
            case 2131296624:  //收藏、取消收藏
                // Requests the opposite of the current like state, so each tap asks to flip it.
                ServerApi.addOperation(musicBean, !musicBean.isLike(), 2, new CollectStatusResponseListener(this));
                break;
            case 2131296635:  //分享
                this.shareDialog=new MusicShareDialog(this, musicBean);
                break;
            case 2131296629:  //设置铃声
                // Returns before recording history or requesting the ring action whenever a
                // permission dialog was shown instead.
                if (!ensureStoragePermission()) {
                    return;
                }
                LocalDataStore.addAudioHistory(this, musicBean);
                operationManager.requestAction(musicBean.getId(), musicBean.getAudioUrl(), 5, 2);

                break;
            case 2131296657:
                if (!ensureStoragePermission()) {
                    return;
                }
                operationManager.requestAction(musicBean.getId(), musicBean.getAudioUrl(), 9, 2);
                break;
            case 2131296638:  //循环
                // Cycles 0→1→2→0: from index 2 the increment gives 3, which equals the list size,
                // so it wraps to 0 and the first icon and loop type are used.
                loopIndex++;
                if (loopIndex == loopTypes.size()) {
                    loopIndex = 0;
                }
                img_loop.setImageResource(loopIcons.get(loopIndex));

                Intent loopIntent = new Intent();
                loopIntent.setAction("MUSIC_CONTROL_PLAY_LOOP_TYPE");
                loopIntent.putExtra("MUSIC_PARAMS_LOOP_TYPE",loopTypes.get(loopIndex));
                sendBroadcast(loopIntent);

                break;
            case 2131296632:  //上一曲
                Intent last = new Intent();
                last.setAction("MUSIC_CONTROL_PLAY_GO_FRONT");
                sendBroadcast(last);
                break;
            case 2131296640:
                this.moreMenu = new MoreMenuDialog(this, this.cl_content, this.musicBean, new MoreMenuDialog.Listener() {
                    @Override
                    public void onSetRing(MusicBean bean, int type) {
                        if (!ensureStoragePermission()) {
                            return;
                        }
                        operationManager.requestAction(bean.getId(), bean.getAudioUrl(), type, 2);
                    }
                });
                break;
            case 2131296642: //下一曲
                Intent next = new Intent();
                next.setAction("MUSIC_CONTROL_PLAY_GO_NEXT");
                sendBroadcast(next);
                break;
            case 2131296648:  //播放、暂停
                Intent playIntent = new Intent();
                // The screen flips at once and the broadcast tells the player. A later
                // MUSIC_AUTO_PLAYING or MUSIC_AUTO_PAUSE makes the same call again, and the
                // playing guards turn that repeat into a no-op.
                if (!playing) {
                    playIntent.setAction("MUSIC_CONTROL_PLAY");
                    startPlayback();
                } else {
                    playIntent.setAction("MUSIC_CONTROL_PAUSE");
                    pausePlayback();
                }
                sendBroadcast(playIntent);
                break;
            case 2131297822:
                new ReportDialog(this, new ReportDialog.Listener() {});
                break;
        }

    }

    //检查所需权限
    public static boolean checkPermissions(PlayMusicActivity activity) {
        // Returns true only when all-files access (Android 11 and up), both storage permissions,
        // CALL_PHONE and write-settings access are all granted. Otherwise it shows a
        // PermissionRequestDialog listing what is missing and returns false. Clearing the stack
        // first drops entries left from an earlier round.
        activity.permissionStack.clear();
        ArrayList<String> missing = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            missing.add(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        }
        if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both storage permissions are added as a pair even if only one is missing, because
            // requestNextPermission requests them together.
            missing.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            missing.add(Manifest.permission.CALL_PHONE);
        }
        // Write-settings access is not a runtime permission, so it is listed by its settings
        // action string and handled later through a dialog.
        if (!Settings.System.canWrite(activity)) {
            missing.add(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        }
        if (missing.isEmpty()) {
            return true;
        }
        PermissionRequestDialog permissionRequestDialog = new PermissionRequestDialog(missing);
        permissionRequestDialog.setListener(new PermissionDialogListener(activity, missing));
        permissionRequestDialog.show(activity.getSupportFragmentManager(), "PermissionRequestDialog");
        return false;
    }

    /**
     * Pops one entry and starts exactly one request or dialog; the next step runs when the
     * request-code-200 result comes back here. An all-files entry that is already granted is
     * skipped by recursing to the next entry. An empty stack ends the chain.
     */
    public final void requestNextPermission() {
        if (permissionStack.size() == 0) {
            return;
        }
        String permission = permissionStack.pop();
        if (permission.equals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), 200);
                return;
            }
            requestNextPermission();
        } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ArrayList<String> storagePermissions = new ArrayList<>();
            storagePermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            storagePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            // Discards one more stacked entry as well, since the read and write storage
            // permissions go out in a single request.
            permissionStack.pop();
            ActivityCompat.requestPermissions(this, storagePermissions.toArray(new String[storagePermissions.size()]), 200);
            return;
        } else if (permission.equals(Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 200);
            return;
        } else if (permission.equals(Settings.ACTION_MANAGE_WRITE_SETTINGS)) {
            PermissionCheckDialog permissionCheckDialog = new PermissionCheckDialog();
            permissionCheckDialog.setMessage("设置铃声需要允许修改系统配置");
            permissionCheckDialog.setListener(new PlayMusicPermissionListener(this));
            permissionCheckDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
            return;
        }
    }

    /**
     * The first branch covers Android below 11 or all-files access already granted. It returns
     * true only when both storage permissions are held; otherwise it shows permissionDialog with a
     * storage listener and returns false. Without all-files access on Android 11 and up, it shows
     * the dialog with a manage-files listener and returns false.
     */
    public final boolean ensureStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                this.permissionDialog.setMessage("设置铃声需要允许写入，修改所有文件，才可继续使用");

                this.permissionDialog.setListener(new StoragePermissionListener(this));
                this.permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
                return false;
            }
            return true;
        }

        this.permissionDialog.setMessage("设置铃声需要允许写入，修改所有文件，才可继续使用");

        this.permissionDialog.setListener(new ManageFilesListener(this));
        this.permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
        return false;
    }

    /**
     * Pushes musicBean into the share and more-menu dialogs if they exist, and resets playing so
     * the next progress broadcast restarts the animations. It then fills the text and cover from
     * the bean. Empty strings leave the previous title, author or description showing.
     */
    public final void bindMusicInfo() {
        if (shareDialog != null) {
            shareDialog.musicBean = musicBean;
        }
        if (moreMenu != null) {
            moreMenu.setMusicBean(musicBean);
        }
        playing = false;
        if (musicBean != null) {
            if (!TextUtils.isEmpty(musicBean.getMuTitle())
                    && !tv_title.getText().equals(musicBean.getMuTitle())) {
                tv_title.setText(musicBean.getMuTitle());
            }
            if (!TextUtils.isEmpty(musicBean.getSigner())) {
                tv_author.setText("--" + musicBean.getSigner());
            }
            if (!TextUtils.isEmpty(musicBean.getMuDesc())) {
                tv_desc.setText(musicBean.getMuDesc());
            }
            img_collect.setSelected(musicBean.isLike());

            // One drawable serves as both placeholder and error image, and disk caching is off, so
            // the cover is not stored on disk.
            RequestOptions transform = new RequestOptions()
                    .centerCrop()
                    .placeholder(2131231211)
                    .error(2131231211)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new CoverTransformation());
            Glide.with(this)
                    .asBitmap()
                    .load(musicBean.getMuImg())
                    .apply(transform)
                    .into(img_cover);
        }
    }

    /**
     * Saves the play list before starting the activity, and passes the chosen track under the
     * "data" extra that onCreate reads back.
     */
    public static void launch(Context context, MusicBean musicBean, ArrayList<MusicBean> playList) {
        LocalDataStore.saveAudioPlayList(context, playList);
        context.startActivity(new Intent(context, PlayMusicActivity.class).putExtra("data", musicBean));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A 2002 result goes to the current ad manager, if a click has created one; a 200 result
        // continues the permission chain.
        if (requestCode == 2002 && operationManager != null) {
            operationManager.prepareAd();
        }
        if (requestCode == 200) {
            requestNextPermission();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        this.getWindow().setStatusBarColor(Color.TRANSPARENT);


        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(2131492915);
        ButterKnife.bind(this);

        IntentFilter receiverFilter = new IntentFilter();
        receiverFilter.addAction("MUSIC_AUTO_PLAYING");
        receiverFilter.addAction("MUSIC_AUTO_PLAY_NEW");
        receiverFilter.addAction("MUSIC_AUTO_PLAY_ERROR");
        receiverFilter.addAction("MUSIC_AUTO_PAUSE");
        receiverFilter.addAction("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN");
        //注册广播
        playerReceiver = new PlayerReceiver();
        // Not exported, so only broadcasts sent from within the app reach this receiver.
        ContextCompat.registerReceiver(this, playerReceiver, receiverFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        permissionDialog = new PermissionCheckDialog();


        tv_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Focus is requested because marquee scrolling runs only on a focused or selected
        // TextView.
        tv_title.requestFocus();

        // Without extras, musicBean stays null and nothing is bound.
        if (getIntent().getExtras() != null) {
            musicBean = (MusicBean) getIntent().getExtras().get("data");
            fromControl = getIntent().getExtras().getBoolean("isFromControl", false);
            bindMusicInfo();
        }
        img_cover.post(new CoverSizeRunnable(this));

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // Only a launch not flagged isFromControl asks the player to start this track.
        if (!fromControl) {
            Intent intent = new Intent();
            intent.setAction("MUSIC_CONTROL_PLAY_NEW");
            intent.putExtra("MUSIC_PARAMS_CURRENT_DATA",musicBean);
            sendBroadcast(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.playerReceiver != null) {
            this.unregisterReceiver(this.playerReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("tester", "onRequestPermissionsResult: " + requestCode);
        // Code 200 continues the permission chain on success. Code 100 only reports a denial. Code
        // 10001 reports a denial, or once storage is granted asks for write-settings access if it
        // is still missing. Other codes are ignored. Only the first result is checked, and an
        // empty permissions array counts as success.
        if (requestCode != 200) { //文件读写、拨打电话权限申请回调
            if (requestCode != 100) {
                if (requestCode != 10001) {
                    return;
                }
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                } else if (!Settings.System.canWrite(this)) {
                    this.permissionDialog.setMessage("设置铃声需要允许修改系统配置");
                    this.permissionDialog.setListener(new PlayMusicPermissionListener(this));
                    this.permissionDialog.show(getSupportFragmentManager().beginTransaction(), "dialog");
                    return;
                }
                return;
            } else if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
            }
        } else if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
        } else {
            requestNextPermission();
        }
    }

    /**
     * 播放
     */
    public final void startPlayback() {
        //播放状态
        if (!playing) {
            // Tilts img_read from 0 to 20 degrees over one second about an absolute pivot at
            // (126dp, 30dp) inside the view and holds the end angle; pausePlayback plays the
            // reverse.
            RotateAnimation rotateIconAnim = new RotateAnimation(0, 20, 0,
                    ScreenUtils.dpToPx(this, 126), 0, ScreenUtils.dpToPx(this, 30));
            rotateIconAnim.setDuration(1000);
            rotateIconAnim.setFillAfter(true);
            img_read.startAnimation(rotateIconAnim);

            // 36000 degrees over 600000 ms is 100 turns in ten minutes, one turn every 6 seconds
            // about the view's centre, repeated until pausePlayback cancels it.
            coverAnimation = new RotateAnimation(0, 36000, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            coverAnimation.setFillAfter(true);
            coverAnimation.setDuration(600000);
            coverAnimation.setRepeatCount(Animation.INFINITE);   //无限循环播放
            img_cover.startAnimation(coverAnimation);
        }
        playing = true;
        // The button's selected state is always the inverse of playing.
        img_play.setSelected(!playing);
    }

    /**
     * 暂停
     */
    public final void pausePlayback() {
        if (playing) {
            RotateAnimation rotateIconAnim = new RotateAnimation(20, 0, 0,
                    ScreenUtils.dpToPx(this, 126), 0, ScreenUtils.dpToPx(this, 30));
            rotateIconAnim.setDuration(1000);
            rotateIconAnim.setFillAfter(true);
            img_read.startAnimation(rotateIconAnim);

            if (coverAnimation != null) {
                coverAnimation.cancel();
            }
        }
        playing = false;
        img_play.setSelected(!playing);
    }

    /**
     * Receives the player's broadcasts on the main thread and updates the activity's views
     * directly.
     */
    public class PlayerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("MUSIC_AUTO_PLAYING".equals(action)) {
                // Progress and duration set the seek bar range and both time labels; a missing key
                // reads as 0.
                int currentTime = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_PROGRESS");
                int totalTime = intent.getExtras().getInt("MUSIC_PARAMS_CURRENT_DURATION");
                seekBar.setMax(totalTime);
                seekBar.setProgress(currentTime);
                tv_currentTime.setText(LocalDataStore.formatTime(currentTime));
                tv_totalTime.setText(LocalDataStore.formatTime(totalTime));
                //广播开始播放了
                startPlayback();

            } else if ("MUSIC_AUTO_PAUSE".equals(action)) { //自动暂停
                pausePlayback();
            } else if ("MUSIC_AUTO_PLAY_ERROR".equals(action)) {
                String errorMsg = (String) intent.getExtras().get("MUSIC_PARAMS_ERROR_MESSAGE");
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(context,errorMsg);
                }

            } else if ("MUSIC_AUTO_PLAY_NEW".equals(action)) { //播放新的歌曲
                // Replaces the current track and rebinds it, which also resets playing so the next
                // progress broadcast restarts the animations.
                PlayMusicActivity.this.musicBean = (MusicBean) intent.getExtras().get("MUSIC_PARAMS_CURRENT_DATA");
                bindMusicInfo();
            } else if ("MUSIC_AUTO_CLOSE_TIME_COUNT_DOWN".equals(action)) { //定时关闭
            }
        }
    }
}
