package app.music.core.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import com.alvavel.daquan.MyApplication

/**
 * The app's second preferences file, opened on first use. It holds the caller-show video path
 * under "sp_video_key".
 */
object PrefsHolder {
    @JvmField
    val spLazy: Lazy<SharedPreferences> = lazy {
        MyApplication.getInstance().getSharedPreferences("caller_show", Context.MODE_PRIVATE)
    }
}
