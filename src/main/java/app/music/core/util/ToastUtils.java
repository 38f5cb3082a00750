package app.music.core.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.userstore.GsonProvider;

/** Small shared helpers: toasts, JSON, number formatting, images, screens and ringtones. */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static String toJson(Object object) {
        return GsonProvider.getInstance().getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonProvider.getInstance().getGson().fromJson(json, clazz);
    }

    /** number / divisor with the given decimals, rounded half up: (12345, 10000.0, 1) gives "1.2". */
    public static String formatNumber(long number, double divisor, int decimals) {
        return new BigDecimal(number).divide(BigDecimal.valueOf(divisor), decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** A white status bar with dark icons, for a screen about to set its content. */
    public static void initActivity(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** The image with its corners rounded by radius dp. */
    public static void loadImage(Context context, int radius, String url, ImageView view) {
        int px = (int) (radius * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(px, 1)))).into(view);
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** A content Uri for a file of the app, through its FileProvider. */
    public static Uri toUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    /**
     * Makes the audio file at path the default sound of type (RingtoneManager.TYPE_RINGTONE,
     * TYPE_NOTIFICATION or TYPE_ALARM): a copy is added to the media store under title first.
     */
    public static void applyMedia(Context context, int type, String path, String title) {
        File file = new File(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "audio/mpeg");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATA, path);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                uri = null;
            }
        }
        if (uri == null) {
            showToast(context, "设置失败");
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
        showToast(context, "设置成功！");
    }

    /** Logs the eCPM of a shown or clicked ad; adKind 3 is a reward video, 4 an interstitial. */
    public static void reportEcpm(Context context, Object ecpmInfo, int adKind, int event) {
        Log.d("ecpm", "adKind=" + adKind + " event=" + event + " ecpm=" + ecpmInfo);
    }
}
