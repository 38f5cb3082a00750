package com.alvavel.daquan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.listeners.AppStartContext
import app.listeners.InitModeResponseListener
import app.trackz.sdk.TrackZManager
import app.userstore.LocalDataStore
import com.alvavel.daquan.activity.HomeSplashActivity
import com.alvavel.daquan.bean.EB_BackToFront
import com.alvavel.daquan.bean.UserInfo
import com.alvavel.daquan.net.ServerApi
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The application: holds the session (user info and user id) and app-wide state, and watches the
 * activities to tell when the app returns to the foreground. Kotlin, because Java cannot declare
 * the static getUserId() next to Context's own getUserId().
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    /** Starts the SDKs that need the user's consent first. */
    fun initSdks() {
        wxApi = WXAPIFactory.createWXAPI(this, null, true)
    }

    /**
     * Counts the started activities: when the count comes back from 0 the app has returned to
     * the foreground, and EB_BackToFront is posted.
     */
    inner class ActivityLifecycleTracker : ActivityLifecycleCallbacks {
        private var started = 0
        private var wasInBackground = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is HomeSplashActivity) {
                ServerApi.getInitMode(InitModeResponseListener(AppStartContext(this, activity)))
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0 && wasInBackground) {
                wasInBackground = false
                EventBus.getDefault().post(EB_BackToFront(1))
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0 && !activity.isChangingConfigurations) {
                wasInBackground = true
            }
        }

        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** Fetches the start of a video ahead of time into the cache folder. */
    class ProxyServer(context: Context) {
        private val client = OkHttpClient()
        private val dir = File(context.cacheDir, "video-cache")

        /** Saves the first percent of url's bytes (all of them if the size is unknown). */
        fun preload(url: String, percent: Int) {
            val file = File(dir, Integer.toHexString(url.hashCode()))
            if (file.exists()) return
            client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {}

                override fun onResponse(call: Call, response: Response) {
                    val length = response.body!!.contentLength()
                    val limit = if (length > 0) length * percent / 100 else Long.MAX_VALUE
                    dir.mkdirs()
                    response.body!!.byteStream().use { input ->
                        FileOutputStream(file).use { out ->
                            val buffer = ByteArray(8192)
                            var total = 0L
                            while (total < limit) {
                                val n = input.read(buffer)
                                if (n == -1) break
                                out.write(buffer, 0, n)
                                total += n
                            }
                        }
                    }
                }
            })
        }
    }

    companion object {
        @JvmField
        var instance: MyApplication? = null

        @JvmField
        var userInfo: UserInfo? = null

        /** The device OAID; empty while no OAID provider is available. */
        @JvmField
        var oaid: String? = null

        /** The id and media type of the last media page viewed. */
        @JvmField
        var lastMediaId: String? = null

        @JvmField
        var lastMediaType: Int = 0

        @JvmField
        var wxApi: IWXAPI? = null

        @JvmField
        var insertAdActivities: HashMap<String, Boolean>? = null

        private var proxyServer: ProxyServer? = null

        @JvmStatic
        fun getInstance(): MyApplication = instance!!

        @JvmStatic
        fun getUserInfo(): UserInfo? = userInfo

        @JvmStatic
        fun setUserInfo(info: UserInfo?) {
            userInfo = info
        }

        /** The signed-in user's id, as the device login gave it; "" before the first login. */
        @JvmStatic
        fun getUserId(): String = LocalDataStore.getUserId(instance)

        /** Stores the user id (null signs out) and hands the session to the SDK client. */
        @JvmStatic
        fun setUserId(userId: String?) {
            instance!!.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putString("userId", userId).commit()
            val client = TrackZManager.Holder.INSTANCE
            client.userUuid = userId
            client.token = LocalDataStore.getToken(instance)
            client.session = client.token
        }

        @JvmStatic
        fun getProxyServer(context: Context): ProxyServer {
            if (proxyServer == null) {
                proxyServer = ProxyServer(context.applicationContext)
            }
            return proxyServer!!
        }
    }
}
