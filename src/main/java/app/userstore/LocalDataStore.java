/*
 * Static helpers that keep app settings, session values and media lists in one private
 * SharedPreferences file named JUZHEN_WALLPAPER_NEW_DATA, along with a few string formatters.
 * Objects are stored as JSON strings, and lists are wrapped in VideoHistoryData or
 * AudioHistoryData holders before they are serialized. Readers fall back to a default when a key
 * is missing. The add and remove history methods read the current list through the matching
 * getter, change it in memory, and then rewrite the whole JSON value. Each writer opens its own
 * editor and calls commit(), so the write finishes before the method returns.
 */
package app.userstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.music.core.util.ToastUtils;
import com.google.common.reflect.TypeToken;
import com.alvavel.daquan.bean.ADConfigInfo;
import com.alvavel.daquan.bean.AudioHistoryData;
import com.alvavel.daquan.bean.MediaDetailsInfo;
import com.alvavel.daquan.bean.MusicBean;
import com.alvavel.daquan.bean.MyAppServerConfigInfo;
import com.alvavel.daquan.bean.RingListDetails;
import com.alvavel.daquan.bean.VideoHistoryData;
import com.alvavel.daquan.net.utils.AppUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LocalDataStore {

    /**
     * Defaults to false until setOpen has stored the flag.
     */
    public static boolean isOpen(Context mContext) {
        return mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getBoolean("isOpen", false);
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is ignored here,
     * as in every other writer in this class.
     */
    public static void setOpen(Context mContext, boolean isOpen) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOpen", isOpen);
        editor.commit();
    }

    /**
     * Returns an empty string, not null, when no userId is stored, so callers can test it with
     * isEmpty.
     */
    public static String getUserId(Context mContext) {
        return mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("userId", "");
    }

    /**
     * Pairs with saveToken and, like getUserId, returns an empty string when nothing is stored.
     */
    public static String getToken(Context mContext) {
        return mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("token", "");
    }

    public static void saveToken(Context mContext, String token) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * A null config hands putString a null value, which Android treats as removing the key, so
     * getAppConfig then returns a fresh default object.
     */
    public static void saveAppConfig(Context mContext, MyAppServerConfigInfo myAppServerConfigInfo) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("appConfigInfo", myAppServerConfigInfo == null ? null : ToastUtils.toJson(myAppServerConfigInfo));
        editor.commit();
    }

    /**
     * A missing or empty stored string yields a new default MyAppServerConfigInfo rather than
     * null; otherwise the result is whatever ToastUtils.fromJson builds from the stored JSON.
     */
    public static MyAppServerConfigInfo getAppConfig(Context mContext) {
        String appConfigInfoStr = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("appConfigInfo", null);
        if (TextUtils.isEmpty(appConfigInfoStr)) {
            return new MyAppServerConfigInfo();
        }
        return ToastUtils.fromJson(appConfigInfoStr, MyAppServerConfigInfo.class);
    }

    public static void setPushEnabled(Context mContext, boolean isPush) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putBoolean("pushStatus", isPush);
        editor.commit();
    }

    /**
     * Push defaults to true, unlike isOpen, so it counts as enabled until setPushEnabled(false) is
     * called.
     */
    public static boolean isPushEnabled(Context mContext) {
        return mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getBoolean("pushStatus", true);
    }

    public static List<RingListDetails> getRingDetailsList(Context mContext) {
        String ringListStr = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("ringDetailsList", null);
        if (TextUtils.isEmpty(ringListStr)) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass captures the full List<RingListDetails> type, which
        // Gson needs in order to build RingListDetails elements instead of generic maps.
        Type type = new TypeToken<List<RingListDetails>>() {
        }.getType();
        List<RingListDetails> resData = GsonProvider.getInstance().getGson().fromJson(ringListStr, type);
        // A null parse result becomes an empty list, so callers can iterate without a null check.
        if (resData == null) return new ArrayList<>();
        for (int i = 0; i < resData.size(); i++) {
            Log.d("getRingDetailsList", "getRingDetailsList: " + resData.get(i).toString());
        }
        return resData;
    }

    /**
     * Stores the whole list and replaces any previous value; nothing is merged with existing
     * entries.
     */
    public static void saveRingDetailsList(Context mContext, List<RingListDetails> ringListDetailsList) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("ringDetailsList", ToastUtils.toJson(ringListDetailsList));
        editor.commit();
    }

    /**
     * The id is resolved in this order: the stored randomId, then the device id from AppUtils,
     * then a generated 16-character string. The first value found is stored, so later calls return
     * the same id.
     */
    public static String getRandomId(Context mContext) {
        if (!TextUtils.isEmpty(mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("randomId", null))) {
            return mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("randomId", null);
        }
        // A non-empty device id is saved as randomId, and later calls read that stored copy rather
        // than asking AppUtils again.
        String deviceId = AppUtils.getDeviceId(mContext);
        if (!TextUtils.isEmpty(deviceId)) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
            editor.putString("randomId", deviceId);
            editor.commit();
            return deviceId;
        }

        // In the fallback, each of the 16 positions picks one of the 62 letters and digits; for
        // example, indexes 0, 26 and 52 give 'a', 'A' and '0'.
        Random rand = new Random();
        StringBuffer buf = new StringBuffer();
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        int length = 16;
        for (int i = 0; i < length; i++) {
            buf.append(chars.charAt(rand.nextInt(chars.length())));
        }
        String randomId = buf.toString();

        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("randomId", randomId);
        editor.commit();
        return buf.toString();
    }

    public static CacheListener cacheListener;

    public interface CacheListener {
    }


    /**
     * Empty or null input gives "0", and non-numeric text makes Long.parseLong throw
     * NumberFormatException. The parsed value goes to ToastUtils.formatNumber with 10000.0 and 1,
     * and "w" is appended to its result.
     */
    public static String formatPlayCount(String bigNumber) {
        if (TextUtils.isEmpty(bigNumber)) return "0";
        return ToastUtils.formatNumber(Long.parseLong(bigNumber), 10000.0, 1) + "w";
    }

    /**
     * time is epoch milliseconds. A value more than 1576800000000 ms past the current time returns
     * a fixed label; any other value is formatted as yyyy-MM-dd in the device's default time zone.
     */
    public static String formatVipTime(long time) {
        System.out.println("VIPTime:" + time);
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");
        if (
                System.currentTimeMillis() + 1576800000000L < time
        ) return "终生会员";
        return formatter.format(new Date(time));
    }

    /**
     * Unlike most list readers here, this returns null rather than an empty list when nothing is
     * stored or the JSON holds no list; addVideoHistory checks for that null.
     */
    public static ArrayList<MediaDetailsInfo> getVideoHistory(Context mContext) {
        String videoHistoryDataStr = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("videoHistoryData", null);
        if (TextUtils.isEmpty(videoHistoryDataStr)) {
            return null;
        }
        VideoHistoryData videoHistoryData = ToastUtils.fromJson(videoHistoryDataStr, VideoHistoryData.class);
        if (videoHistoryData == null || videoHistoryData.list == null) {
            return null;
        }
        return videoHistoryData.list;
    }

    /**
     * Reads the current list, appends the item at the end and rewrites the whole wrapper as JSON;
     * a null item is ignored.
     */
    public static void addVideoHistory(Context mContext, MediaDetailsInfo mediaDetailsInfo) {
        if (mediaDetailsInfo == null) {
            return;
        }
        VideoHistoryData videoHistoryData = new VideoHistoryData();
        ArrayList<MediaDetailsInfo> list = getVideoHistory(mContext);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            for (int i = 0; i < list.size(); i++) {
                // Items are matched by equal getId() values, so an item already present is neither
                // moved nor updated, and the method returns before any write.
                if (list.get(i).getId().equals(mediaDetailsInfo.getId())) {
                    //已存在于历史记录中
                    return;
                }
            }
        }
        list.add(mediaDetailsInfo);
        videoHistoryData.list = list;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("videoHistoryData", ToastUtils.toJson(videoHistoryData));
        editor.commit();
    }

    /**
     * Collected wallpapers use the VideoHistoryData wrapper format under their own key; missing
     * data yields an empty list, not null, and each entry is logged.
     */
    public static ArrayList<MediaDetailsInfo> getWallpaperCollect(Context mContext) {
        String mediaCollectListStr = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("wallpaperCollectList", null);
        if (TextUtils.isEmpty(mediaCollectListStr)) {
            return new ArrayList<>();
        }
        VideoHistoryData videoHistoryData = ToastUtils.fromJson(mediaCollectListStr, VideoHistoryData.class);
        if (videoHistoryData == null || videoHistoryData.list == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < videoHistoryData.list.size(); i++) {
            Log.d("getMusicCollectList", "getMusicCollectList: " + videoHistoryData.list.get(i).toString());
        }
        return videoHistoryData.list;
    }


    /**
     * Follows the same flow as addVideoHistory on the audioHistoryData key: a duplicate id leaves
     * storage untouched, and a new item goes to the end.
     */
    public static void addAudioHistory(Context mContext, MusicBean musicBean) {
        if (musicBean == null) {
            return;
        }
        AudioHistoryData audioHistoryData = new AudioHistoryData();
        ArrayList<MusicBean> list = getAudioHistory(mContext);
        // getAudioHistory returns an empty list rather than null, so on a fresh install the
        // duplicate scan runs and finds nothing.
        if (list == null) {
            list = new ArrayList<>();
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(musicBean.getId())) {
                    //已存在于历史记录中
                    return;
                }
            }
        }
        list.add(musicBean);
        audioHistoryData.list = list;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("audioHistoryData", ToastUtils.toJson(audioHistoryData));
        editor.commit();
    }

    /**
     * A null id, or an id that is not in the list, leaves storage unchanged.
     */
    public static void removeAudioHistory(Context mContext, String id) {
        if (id == null) {
            return;
        }
        AudioHistoryData audioHistoryData = new AudioHistoryData();
        ArrayList<MusicBean> list = getAudioHistory(mContext);
        if (list == null) {
            return;
        }
        int index = -1;
        // The loop does not break, so index ends at the last match; with ids [a, b, a] and id a,
        // only position 2 is removed.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                index = i;
            }
        }
        if (index == -1) {
            return;
        }
        list.remove(index);
        audioHistoryData.list = list;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("audioHistoryData", ToastUtils.toJson(audioHistoryData));
        editor.commit();
    }

    /**
     * Returns an empty list when the key is missing or empty, or when the JSON parses to no list.
     */
    public static ArrayList<MusicBean> getAudioHistory(Context mContext) {
        String audioHistoryDataStr = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("audioHistoryData", null);
        if (TextUtils.isEmpty(audioHistoryDataStr)) {
            return new ArrayList<>();
        }
        AudioHistoryData audioHistoryData = ToastUtils.fromJson(audioHistoryDataStr, AudioHistoryData.class);
        if (audioHistoryData == null || audioHistoryData.list == null) {
            return new ArrayList<>();
        }
        return audioHistoryData.list;
    }

    /**
     * Reads the musicCollectList key with the same wrapper as the audio history, returns an empty
     * list when data is missing, and logs each entry.
     */
    public static ArrayList<MusicBean> getMusicCollect(Context mContext) {
        String musicCollectListStr = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("musicCollectList", null);
        if (TextUtils.isEmpty(musicCollectListStr)) {
            return new ArrayList<>();
        }
        AudioHistoryData audioHistoryData = ToastUtils.fromJson(musicCollectListStr, AudioHistoryData.class);
        if (audioHistoryData == null || audioHistoryData.list == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < audioHistoryData.list.size(); i++) {
            Log.d("getMusicCollectList", "getMusicCollectList: " + audioHistoryData.list.get(i).toString());
        }
        return audioHistoryData.list;
    }

    /**
     * Returns null rather than an empty list when no play list is stored, so a list that was never
     * saved can be told apart from one saved empty.
     */
    public static ArrayList<MusicBean> getAudioPlayList(Context mContext) {
        String audioPlayListStr = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("audioPlayList", null);
        if (TextUtils.isEmpty(audioPlayListStr)) {
            return null;
        }
        AudioHistoryData audioHistoryData = ToastUtils.fromJson(audioPlayListStr, AudioHistoryData.class);
        if (audioHistoryData == null || audioHistoryData.list == null) {
            return null;
        }
        return audioHistoryData.list;
    }

    /**
     * Overwrites the whole stored play list with the given list, wrapped in an AudioHistoryData.
     */
    public static void saveAudioPlayList(Context mContext, ArrayList<MusicBean> list) {
        AudioHistoryData audioHistoryData = new AudioHistoryData();
        audioHistoryData.list = list;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        editor.putString("audioPlayList", ToastUtils.toJson(audioHistoryData));
        editor.commit();
    }

    //格式化时长
    public static String formatDuration(String seconds) {
        // Empty input gives an empty string, and minutes appear only when non-zero; for example,
        // "125" gives "2分5秒" and "45" gives "45秒".
        if (TextUtils.isEmpty(seconds)) return "";
        long totalSeconds = Long.parseLong(seconds);
        int minutes = (int) (totalSeconds / 60);
        int remainingSeconds = (int) (totalSeconds % 60);
        StringBuilder wordBuilder = new StringBuilder();
        if (minutes > 0) wordBuilder.append(minutes).append("分");
        wordBuilder.append(remainingSeconds).append("秒");
        return wordBuilder.toString();
    }

    /**
     * time is in milliseconds and is cut to whole seconds, so 125000 gives "02:05". Minutes are
     * not capped at 59 or split into hours, so 6000000 gives "100:00".
     */
    public static String formatTime(int time) {
        int s = time / 1000;
        int m = s / 60;
        s = s % 60;
        String sm = m < 10 ? "0" + m : m + "";
        String ss = s < 10 ? "0" + s : s + "";
        return sm + ":" + ss;
    }

    /**
     * Only read here, and returns 0 when no count is stored.
     */
    public static int getOpenVipPageCount(Context mContext) {
        return mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getInt("openVipPageCount", 0);
    }

    /**
     * Defaults to false, so agreement counts as not given until the agree key is set to true.
     */
    public static boolean isAgreed(Context mContext) {
        return mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getBoolean("agree", false);
    }

    /**
     * Like getAppConfig, falls back to a new default object when nothing is stored.
     */
    public static ADConfigInfo getAdConfig(Context mContext) {
        String adConfigStr = mContext.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getString("ADConfigInfo", null);
        if (TextUtils.isEmpty(adConfigStr)) {
            return new ADConfigInfo();
        }
        return ToastUtils.fromJson(adConfigStr, ADConfigInfo.class);
    }


}
