/*
 * Forwards the intent that opens or reaches this activity to CallListenerService, with action
 * "action_phone_call", through CallServiceLauncher, and then posts FinishActivityTask to run 500
 * ms later. onCreate and onNewIntent both call startPhoneCallService, so an instance that is
 * reused forwards each new intent as well.
 */
package com.alvavel.daquan.call.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.listeners.core.call.activity.FinishActivityTask
import app.listeners.core.call.service.CallServiceLauncher
import com.alvavel.daquan.call.service.CallListenerService

class ForegroundActivity : FragmentActivity() {
    fun startPhoneCallService(intent: Intent?) {
        Log.d("TEL-ForegroundA::", "next: ")
        // A null intent skips the service launch but still schedules the delayed finish task.
        if (intent == null) {
            Handler().postDelayed(FinishActivityTask(this@ForegroundActivity), 500L)
            return
        }
        try {
            intent.action = "action_phone_call"
            intent.setClass(applicationContext, CallListenerService::class.java)
            CallServiceLauncher.start(intent)
            Handler().postDelayed(FinishActivityTask(this@ForegroundActivity), 500L)
        } catch (e: Exception) {
            // When setting up or launching the service throws, the error is only logged, and the
            // finish task is not posted in this case.
            Log.e("TEL-ForegroundA::", "next: ", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startPhoneCallService(getIntent())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        startPhoneCallService(intent)
    }
}
