package app.music.core.wallpaper;

import android.content.Context;
import android.content.Intent;

import com.alvavel.daquan.service.VideoLiveWallpaper;

/**
 * Run after the live-wallpaper picker opens: tells the running video wallpaper to load the newly
 * copied wallpaper.mp4.
 */
public class WallpaperSwitchRunnable implements Runnable {
    public final VideoLiveWallpaper wallpaper;
    public final Context context;

    public WallpaperSwitchRunnable(VideoLiveWallpaper wallpaper, Context context) {
        this.wallpaper = wallpaper;
        this.context = context;
    }

    @Override
    public void run() {
        context.sendBroadcast(new Intent(VideoLiveWallpaper.ACTION_RELOAD).setPackage(context.getPackageName()));
    }
}
