/*
 * Handles the package-list response for VIP payment: it fills the activity's packageList, picks
 * selectedPackage from the user's firstInterest, then starts a purchase with whichever payment app
 * is installed. Alipay is preferred and buys the selected package; WeChat is the fallback, with
 * fixed purchase arguments. A null array does nothing, and errors are logged and toasted.
 */
package app.account.flow

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.music.core.util.ToastUtils
import com.alvavel.daquan.MyApplication
import com.alvavel.daquan.activity.VipPayActivity
import com.alvavel.daquan.bean.VipPackageInfo
import com.alvavel.daquan.net.ServerApi
import com.alvavel.daquan.net.interceptors.OnResponseListener
import org.json.JSONArray
import org.json.JSONException

class VipPayPackagesListener(private val activity: VipPayActivity) : OnResponseListener {
    @SuppressLint("SetTextI18n")
    override fun onSuccess(data: Any?) {
        val jsonArray = data as JSONArray?
        if (jsonArray != null) {
            // Cleared first so a repeated response replaces the list rather than appending; an
            // element that fails JSON parsing is logged and skipped while the rest still load.
            activity.packageList.clear()

            for (i in 0 until jsonArray.length()) {
                try {
                    val memberInfo = ToastUtils.fromJson(jsonArray.getJSONObject(i).toString(), VipPackageInfo::class.java)
                    activity.packageList.add(memberInfo)
                } catch (e: JSONException) {
                    Log.d("VipPayActivity", "json 解析错误：$jsonArray")
                    e.printStackTrace()
                }
            }

            // firstInterest "0" picks the first package whose firstSignPay is "0"; any other value
            // picks the first whose firstSignPay is not "0". find yields null when nothing
            // matches.
            activity.selectedPackage = when (MyApplication.getUserInfo()!!.firstInterest) {
                "0" -> activity.packageList.find { packageInfo -> packageInfo.firstSignPay == "0" }
                else -> activity.packageList.find { packageInfo -> packageInfo.firstSignPay != "0" }
            }

            for (vipInfo in activity.packageList) {

                Log.d(
                    "VipPayActivity",
                    "getSignMember : vipInfo:$vipInfo"
                )

            }

            val uri = Uri.parse("alipays://platformapi/startApp")
            val aliPayIntent = Intent(Intent.ACTION_VIEW, uri)
            if (aliPayIntent.resolveActivity(activity.packageManager) != null) {
                // Without a package to buy (none listed, or none matching), no purchase starts.
                val selected = activity.selectedPackage ?: return
                ServerApi.memberBuy(
                    0,
                    3,
                    selected.type,
                    selected.firstSignPay,
                    AlipayBuyCallback(activity)
                )
            } else {
                // Reached only when no app handles the alipays URI; this WeChat purchase does not
                // use selectedPackage.
                if (MyApplication.wxApi!!.isWXAppInstalled()) {
                    ServerApi.memberBuy(0, 0, 1, "1", WechatBuyCallback(activity))
                } else {
                    ToastUtils.showToast(activity, "未安装支付宝")
                }
            }

        }
    }

    override fun onError(code: String?, message: String?, data: String?) {
        Log.d("VipPayActivity", "onError: code:$code message:$message")
        ToastUtils.showToast(activity, message)
    }
}
