/*
 * Chooses and launches the VIP purchase screen. resolveIntent maps type 1, 0, 3 and 4 straight to
 * BecomeVipActivityNew, VipRenewalActivity, VipSignActivity and VipPayActivity, and replaces any
 * other value, null included, with a priority pick. startVipActivity builds on resolveIntent and
 * decides between a plain start and a start for result.
 */
package app.account.flow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.userstore.LocalDataStore
import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.activity.BecomeVipActivityNew
import com.alvavel.daquan.activity.VipPayActivity
import com.alvavel.daquan.activity.VipRenewalActivity
import com.alvavel.daquan.activity.VipSignActivity

class VipIntentLauncher(val activity: Activity) {
    fun resolveIntent(type: Int?): Intent {
        val targetType = when (type) {
            1 -> type
            0 -> type
            3 -> type
            4 -> type
            else -> {
                //如果没填充 type 则根据优先级展示购买页面
                val appConfig = LocalDataStore.getAppConfig(activity)
                // Priority: signMemStatus 1 wins; otherwise a renewal VIP on a device with an app
                // that handles the alipays URI gets 3; missing user info, or anything else, gives
                // 0. For example, type 2 with signMemStatus 0 and a non-renewal user opens
                // VipRenewalActivity.
                when {
                    appConfig.signMemStatus == 1 -> 1
                    MyApplication.getUserInfo()?.let {
                        // renewal members go to the sign page only when Alipay is installed
                        it.isRenewalVip &&
                                Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"))
                                    .resolveActivity(activity.packageManager) != null
                    } == true -> 3
                    else -> 0
                }
            }
        }

        return when (targetType) {
            1 -> Intent(activity, BecomeVipActivityNew::class.java)
            0 -> Intent(activity, VipRenewalActivity::class.java)
            3 -> Intent(activity, VipSignActivity::class.java)
            4 -> Intent(activity, VipPayActivity::class.java)
            else -> Intent()
        }
    }

    fun startVipActivity(isGuide: Boolean?, requestCode: Int?, type: Int?) {
        val intent = resolveIntent(type)
        isGuide?.let { intent.putExtra("isGuide", it) }
        if (requestCode == null) {
            activity.startActivity(intent)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
