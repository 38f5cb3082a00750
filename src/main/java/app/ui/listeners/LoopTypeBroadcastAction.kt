/*
 * Sends a chosen loop type as an Int extra in a MUSIC_CONTROL_PLAY_LOOP_TYPE broadcast from the
 * fragment's activity, which must exist.
 */
package app.ui.listeners

import android.content.Intent
import com.alvavel.daquan.fragment.RingChildFragment

class LoopTypeBroadcastAction(private val fragment: RingChildFragment) : Function1<Int, Unit> {
    override fun invoke(loopType: Int) {
        val intent = Intent()
        intent.action = "MUSIC_CONTROL_PLAY_LOOP_TYPE"
        intent.putExtra("MUSIC_PARAMS_LOOP_TYPE", loopType)
        fragment.requireActivity().sendBroadcast(intent)
    }
}
