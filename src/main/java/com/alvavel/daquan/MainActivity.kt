/*
 * Hosts the app's three bottom tabs and routes every ring-setting request through permission
 * checks to a shared AdWallpaperManager. onCreate inflates the layout, registers with EventBus,
 * adds the Ring fragment, and wires the tab click listeners. When the config allows, it shows an
 * interstitial before the agreement check. Ring requests arrive through onOperation or EventBus
 * events and reuse one lazily created ringSetHelper. Missing permissions are queued in
 * pendingPermissions and served one at a time, and onRequestPermissionsResult advances that queue
 * for request code 200. onDestroy undoes the EventBus registration and the cache listener.
 */
package com.alvavel.daquan

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.listeners.AllFilesAccessPermissionListener
import app.listeners.ListenedTabClickListener
import app.listeners.MainActivityCallback
import app.listeners.MyTabClickListener
import app.listeners.PermissionConfirmListener
import app.listeners.RingTabClickListener
import app.listeners.StoragePermissionListener
import app.listeners.UserInfoCallback
import app.listeners.WriteSettingsPermissionListener
import app.account.flow.VipIntentLauncher
import ads.AdWallpaperManager
import app.main.core.callback.OperationListener
import app.music.core.callback.PlayMusicCallback
import app.privacy.PrivacyCallback
import app.ui.listeners.UserInfoResponseListener
import app.ringlist.AgreementDialog
import app.userstore.LocalDataStore
import app.music.core.util.ToastUtils
import com.alvavel.daquan.bean.EB_BackToFront
import com.alvavel.daquan.bean.EB_Download
import com.alvavel.daquan.bean.EB_FunFromVip
import com.alvavel.daquan.bean.EB_SetRing
import com.alvavel.daquan.bean.EB_UpdateCollectStatus
import com.alvavel.daquan.bean.EB_UpdateRingListDetails
import com.alvavel.daquan.bean.SetOperationBean
import com.alvavel.daquan.databinding.ActivityMainBinding
import com.alvavel.daquan.dialog.PermissionCheckDialog
import com.alvavel.daquan.dialog.PermissionRequestDialog
import com.alvavel.daquan.fragment.ListenedFragment
import com.alvavel.daquan.fragment.MyFragment
import com.alvavel.daquan.fragment.RingChildFragment
import com.alvavel.daquan.fragment.RingFragment
import com.alvavel.daquan.net.ServerApi
import com.alvavel.daquan.service.PlayerService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AppCompatActivity(), OperationListener {

    /**
     * myFragment and listenedFragment are never assigned in this class, so the event handlers that
     * read them do nothing until they are set from outside.
     */
    @JvmField var myFragment: MyFragment? = null
    @JvmField var ringFragment: RingFragment? = null
    @JvmField var listenedFragment: ListenedFragment? = null
    /**
     * Compared with ringFragment by onKeyDown and with the target by switchFragment to decide what
     * is showing.
     */
    @JvmField var currentFragment: Fragment? = null
    lateinit var binding: ActivityMainBinding

    /**
     * Created on first need by onOperation or one of the EventBus handlers, and then reused. Every
     * read is guarded by isInitialized or comes right after creation.
     */
    lateinit var ringSetHelper: AdWallpaperManager

    /**
     * One dialog instance is shared by onOperation and checkWriteSettingsPermission, and each
     * caller overwrites its message and listener before showing it.
     */
    lateinit var permissionDialog: PermissionCheckDialog
    /**
     * Starting at 0 means the first back press is always more than 2000 ms after it, so it shows
     * the exit toast instead of finishing.
     */
    var lastBackPressTime: Long = 0

    companion object {
        /**
         * Index 0 is bottomLayout in selectTab's list, the tab wired to RingTabClickListener.
         */
        val defaultTab = 0
    }

    /**
     * Checks run in a fixed order: all-files access on API 30+, then read/write storage, then
     * write-settings only for operationType 7. The first failing check shows its dialog and
     * returns without acting. For example, on API 30 with all-files access granted but storage
     * denied, the storage dialog is shown.
     */
    override fun onOperation(bean: SetOperationBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                permissionDialog.setMessage("设置铃声需要允许写入，修改所有文件，才可继续使用")
                permissionDialog.listener = AllFilesAccessPermissionListener(this)
                permissionDialog.show(supportFragmentManager.beginTransaction(), "dialog")
                return

            }
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionDialog.setMessage("设置铃声需要访问媒体库权限，才可继续使用")
            permissionDialog.listener = StoragePermissionListener(this)
            permissionDialog.show(supportFragmentManager.beginTransaction(), "dialog")
            return
        }

        if (bean.operationType==7&&!checkWriteSettingsPermission()){
            return
        }
        if (!this::ringSetHelper.isInitialized) {
            ringSetHelper = AdWallpaperManager(this)
        }
        ringSetHelper.adPending = false
        ringSetHelper.requestAction(bean.resourceId, bean.path, bean.operationType, bean.mediaType)
    }

    /**
     * Last in, first out: requestNextPermission pops the most recently pushed entry.
     * checkAndRequestPermissions clears it, but nothing in this class pushes onto it.
     */
    val pendingPermissions = java.util.Stack<String>()

    /**
     * 申请下一项待申请的权限
     */
    fun requestNextPermission() {
        if (pendingPermissions.isEmpty()) {
            return // 全部申请完毕
        }
        // Each call handles exactly one entry. The queue only continues when a later result
        // callback calls this method again.
        val nextPermission = pendingPermissions.pop()
        // 先处理特殊的权限（如全部文件管理）
        if (nextPermission == Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION) {
            // Below API 30, or when access is already granted, this entry is consumed and the
            // method returns without moving on to the next one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    // Request code 200 is shared with the runtime permission requests below, but
                    // onActivityResult has no branch for it.
                    startActivityForResult(
                        Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION),
                        200
                    )
                    return
                }
            }
            return
        }
        // 处理其他常规权限
        if (nextPermission == Manifest.permission.READ_EXTERNAL_STORAGE) {
            // 存储权限需要同时申请WRITE
            pendingPermissions.pop()
            // READ and WRITE are requested together under code 200. On a grant,
            // onRequestPermissionsResult calls back into this method for the next entry.
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 200
            )
            return
        }
        if (nextPermission == Manifest.permission.CALL_PHONE) {
            // Also uses code 200, so a grant continues the queue the same way.
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CALL_PHONE), 200
            )
            return
        }

        // 其他如修改系统设置
        if (nextPermission == Settings.ACTION_MANAGE_WRITE_SETTINGS) {
            // Uses a fresh dialog rather than permissionDialog. Nothing after it pops the stack,
            // and an entry matching none of the branches is dropped silently.
            val dialog = PermissionCheckDialog()
            dialog.setMessage("设置铃声需要允许修改系统配置")
            dialog.listener = WriteSettingsPermissionListener(this@MainActivity)
            dialog.show(supportFragmentManager.beginTransaction(), "dialog")
        }
    }


    /**
     * -1 means no tab has been selected yet, so the first selectTab call from onCreate loads no
     * ad.
     */
    var currentTabIndex = -1
    fun selectTab(index: Int) {
        val lastIndex = currentTabIndex
        // An ad loads only on a real change of tab. For example, 0 to 2 loads one, 0 to 0 does
        // not, and -1 to 0 does not.
        if (lastIndex != -1 && lastIndex != index) {
            AdWallpaperManager(this@MainActivity).loadInsertAd()
        }
        currentTabIndex = index
        // List position is the tab index: 0 is bottomLayout (Ring), 1 is topLayout (Listened), 2
        // is middleLayout (My). Exactly the matching view ends up selected.
        listOf(binding.bottomLayout, binding.topLayout, binding.middleLayout)
            .forEachIndexed { i, v -> v.isSelected = (i == index) }
    }


    /**
     * Returns true only when writing system settings is already allowed. Otherwise it shows the
     * dialog and returns false, so the caller stops and the user has to repeat the action.
     */
    fun checkWriteSettingsPermission(): Boolean {
        if (!Settings.System.canWrite(this)) {
            permissionDialog.setMessage("设置铃声需要允许修改系统配置")
            permissionDialog.listener = WriteSettingsPermissionListener(this)
            permissionDialog.show(supportFragmentManager.beginTransaction(), "dialog")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // 2002 is the request code passed to startVipActivity by the EB_SetRing handler. On
            // return, prepareAd runs on the helper whose parameters setParams stored there.
            2002 -> {
                if (this::ringSetHelper.isInitialized) {
                    ringSetHelper.prepareAd()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("MainActivity", "onRequestPermissionsResult: $requestCode")
        // Only the first grant result is checked. Code 100 only reports failure, 200 advances the
        // permission queue, and 10001 moves on to the write-settings check.
        when (requestCode) {
            100 -> {
                // A non-empty permissions array is taken to mean grantResults[0] exists. An empty
                // result, as from a cancelled request, shows nothing.
                if (permissions.isNotEmpty()
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED
                ) {
                    Toast.makeText(
                        this@MainActivity, "获取权限失败，请允许存储权限后再试",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            200 -> {
                if (permissions.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        this@MainActivity, "获取权限失败，请允许存储权限后再试",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // 用户同意后，继续下一个权限
                    requestNextPermission()
                }
            }
            10001 -> {
                if (permissions.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        this@MainActivity, "获取权限失败，请允许存储权限后再试",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    checkWriteSettingsPermission()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything else so that ToastUtils has this activity available.
        ToastUtils.initActivity(this)
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Must stay paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this@MainActivity)
        // Created before any path that calls permissionDialog can run.
        permissionDialog = PermissionCheckDialog()
        ringFragment = RingFragment()
        currentFragment = ringFragment
        // Runs while currentTabIndex is still -1, so no interstitial is triggered here.
        selectTab(defaultTab)
        // The tag is the class simple name, the same scheme switchFragment uses for later tabs.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, currentFragment!!, RingFragment::class.java.simpleName)
            .commit()
        val appConfig = LocalDataStore.getAppConfig(this)
        // With inner ads enabled, the agreement check waits until the interstitial reports success
        // or error. onComplete does nothing.
        if (appConfig.canShowInnerAD()) {
            val insertAd = AdWallpaperManager(this)
            insertAd.callback = object : PlayMusicCallback {
                override fun onComplete() {
                }

                override fun success() {
                    checkUserAgreement()
                }

                override fun error() {
                    checkUserAgreement()
                }

            }
            insertAd.loadInsertAd()
        } else {
            checkUserAgreement()
        }

        ServerApi.getUserInfo(
            LocalDataStore.getUserId(this),
            UserInfoCallback()
        )
        startService(Intent(this, PlayerService::class.java))
        // Cleared again in onDestroy.
        LocalDataStore.cacheListener = MainActivityCallback(this)
        binding.bottomLayout.setOnClickListener(RingTabClickListener(this))
        binding.topLayout.setOnClickListener(ListenedTabClickListener(this))
        binding.middleLayout.setOnClickListener(MyTabClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@MainActivity)
        LocalDataStore.cacheListener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(ringBean: EB_SetRing) {
        // The callback is attached only when this handler creates the helper. A helper created in
        // onOperation or the EB_FunFromVip handler has no callback set here.
        if (!this::ringSetHelper.isInitialized) {
            // Only this branch attaches a callback. Its onComplete re-checks permissions, and
            // downloadAndApply runs only when nothing is missing.
            ringSetHelper = AdWallpaperManager(this)
            ringSetHelper.callback = object : PlayMusicCallback {
                override fun onComplete() {
                    if (checkAndRequestPermissions()) {
                        ringSetHelper.downloadAndApply()
                    }
                }

                override fun success() {

                }

                override fun error() {

                }
            }
        }

        val userInfo = MyApplication.getUserInfo()
        // A null userInfo skips the VIP branch and is treated like a VIP. A non-VIP is sent to the
        // VIP screen, and the ring parameters are stored for the 2002 result.
        if (userInfo != null && !userInfo.isReallyVip) {
            val vipHelper = VipIntentLauncher(this)
            vipHelper.startVipActivity(null, 2002, null)
            ringSetHelper.setParams(
                ringBean.id,
                ringBean.audioUrl,
                ringBean.type,
                if (ringBean.type == 7) 2 else 0
            )
            return
        }
        // If permissions are missing, the request dialog is shown and this event is not retried
        // here.
        if (checkAndRequestPermissions()) {
            ringSetHelper.requestAction(
                ringBean.id,
                ringBean.audioUrl,
                ringBean.type,
                if (ringBean.type == 7) 2 else 0
            )
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On another tab, back returns to the Ring tab and consumes the event.
            if (currentFragment != ringFragment) {
                switchFragment(currentFragment, ringFragment!!)
                selectTab(0)
                return true
            }

            val currentTime = System.currentTimeMillis()
            // With a 2000 ms window: a press at t=10000 shows the toast, a press at 11500 (1500 ms
            // later) finishes, and a press at 12500 (2500 ms later) shows the toast again.
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                ToastUtils.showToast(this, "再点一次退出应用")
            } else {
                finish() // 退出应用
            }
            return true // 消耗事件
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns true only when nothing is missing. Otherwise it lists the gaps in a fixed order:
     * all-files, READ, WRITE, CALL_PHONE, write-settings. For example, [CALL_PHONE,
     * ACTION_MANAGE_WRITE_SETTINGS] when only those two are missing. It hands that list to
     * PermissionRequestDialog and its listener, then returns false.
     */
    fun checkAndRequestPermissions(): Boolean {
        pendingPermissions.clear()
        // 先准备好所有需要申请/检查的权限
        val permissions = ArrayList<String>()

        // 全部文件权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            permissions.add(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
        }
        // 存储权限
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // 电话权限
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE)
        }
        // 修改系统设置
        if (!Settings.System.canWrite(this)) {
            permissions.add(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        }
        // 如果都已经获取，直接返回 true
        if (permissions.isEmpty()) {
            return true
        }
        // 否则，弹出对话框列出要申请的权限
        val requestDialog = PermissionRequestDialog(permissions)
        requestDialog.listener = PermissionConfirmListener(permissions, this@MainActivity)
        requestDialog.show(supportFragmentManager, "PermissionRequestDialog")

        return false
    }


    /**
     * Does nothing once LocalDataStore reports agreement. Agreeing and declining both end with the
     * same optional interstitial, and declining does not close the app.
     */
    fun checkUserAgreement() {
        if (!LocalDataStore.isAgreed(this)) {
            AgreementDialog(
                this,
                object : PrivacyCallback {

                    override fun onAgree() {
                        val preferences =
                            this@MainActivity.getSharedPreferences(
                                "JUZHEN_WALLPAPER_NEW_DATA",
                                MODE_PRIVATE
                            )
                        val editor = preferences.edit()
                        editor.putBoolean("agree", true)
                        // commit writes synchronously, so the flag is stored before the
                        // interstitial is requested.
                        editor.commit()
                        if (LocalDataStore.getAppConfig(this@MainActivity).canShowInnerAD()) {
                            AdWallpaperManager(this@MainActivity).loadInsertAd()
                        }
                    }

                    override fun onDisagree() {
                        if (LocalDataStore.getAppConfig(this@MainActivity).canShowInnerAD()) {
                            AdWallpaperManager(this@MainActivity).loadInsertAd()
                        }
                    }
                }
            )
        }
    }

    /**
     * Does nothing when the target is already current. Otherwise it hides the current fragment,
     * then shows the target if it was already added or adds it with its class-name tag. from must
     * be non-null or the call throws. commitAllowingStateLoss lets this run after state is saved,
     * and in that case the change can be lost on restore.
     */
    fun switchFragment(from: Fragment?, to: Fragment) {
        if (currentFragment != to) {
            currentFragment = to
            val transaction = supportFragmentManager.beginTransaction()
            if (to.isAdded) {
                transaction.hide(from!!).show(to).commitAllowingStateLoss()
            } else {
                transaction.hide(from!!).add(R.id.container, to, to.javaClass.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }

    /*[续费vip回调重新设置铃声]*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: EB_FunFromVip?) {
        // Unlike onOperation, this path checks no permissions and leaves adPending unchanged
        // before requestAction.
        if (bean == null) return
        if (!this::ringSetHelper.isInitialized) {
            ringSetHelper = AdWallpaperManager(this)
        }
        ringSetHelper.requestAction(bean.id, bean.path, bean.operationType, bean.mediaType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(bean: EB_BackToFront?) {
        if (bean == null) return
        // launcherType 3 closes the activity, and every other value shows an interstitial.
        if (bean.launcherType != 3) {
            println("后台切换到前台展示插屏======")
            AdWallpaperManager(this).loadInsertAd()
        } else {
            finish()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(updateStatus: EB_UpdateCollectStatus) {

        if (ringFragment != null) {
            // Only type 2 changes like flags. Pages that are not a RingChildFragment are skipped
            // through the safe cast.
            if (updateStatus.type == 2) {
                val pagerAdapter = ringFragment?.pagerAdapter
                pagerAdapter?.let {
                    for (i in 0 until it.count) {
                        val fragment = it.fragments[i] as? RingChildFragment
                        val musicAdapter = fragment?.pageAdapter
                        musicAdapter?.let {
                            if (updateStatus.type == 2) {
                                for (j in 0 until it.musicBeans.size) {
                                    // Every row with a matching id is updated and redrawn,
                                    // including duplicates.
                                    if (updateStatus.id == it.musicBeans[j].id) {
                                        it.musicBeans[j].like = updateStatus.isCollect
                                        it.notifyItemChanged(j)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs for any update type whenever myFragment is set, and refreshes that fragment from
        // the server.
        myFragment?.let {
            /*去服务端更新当前数据*/
            ServerApi.getUserInfo(
                MyApplication.getUserId(),
                UserInfoResponseListener(it)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(download: EB_Download) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(details: EB_UpdateRingListDetails) {
        // Page 0 of the Listened tab lists the ring lists.
        listenedFragment?.tabs?.firstOrNull()?.second?.refreshData()
    }

}
