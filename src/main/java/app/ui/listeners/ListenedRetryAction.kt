/*
 * Retries by invoking the fragment's dataChangedCallback, and does nothing when that is null.
 */
package app.ui.listeners

import com.alvavel.daquan.fragment.ListenedFragment

class ListenedRetryAction(private val fragment: ListenedFragment) : () -> Unit {
    override fun invoke() {
        fragment.dataChangedCallback?.invoke()
    }
}
