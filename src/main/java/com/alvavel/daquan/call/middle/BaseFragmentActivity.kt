/*
 * Hosts a single BaseFragment returned by the subclass's createFragment and passes activity events
 * on to it. onContentReady puts the fragment into R.id.container. After that, activity results,
 * key presses and new intents are forwarded to currentFragment whenever it is non-null.
 */
package com.alvavel.daquan.call.middle

import android.content.Intent
import android.view.KeyEvent
import com.alvavel.daquan.R

abstract class BaseFragmentActivity : BaseActivity() {

    var currentFragment: BaseFragment? = null

    override fun onContentReady() {
        // A null result leaves the container empty, and every later forwarding step is skipped.
        currentFragment = this.createFragment()
        if (null != currentFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, currentFragment!!)
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved, at the risk of losing it on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    abstract fun createFragment(): BaseFragment?

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (null != currentFragment) {
            currentFragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key, not only back, is passed to consumesBackPress; a true result swallows the
        // event.
        if (null == currentFragment || !currentFragment!!.consumesBackPress()) {
            return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (null != currentFragment) {
            currentFragment!!.onNewIntentReceived()
        }
    }
}
