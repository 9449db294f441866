/*
 * Dims a view to 0.6 alpha on touch down and restores it on up or cancel, while clicks go to the
 * callback.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

/** Click handling with a pressed effect: the view dims while touched. */
object ClickEffectHelper {

    interface OnClickCallback {
        fun onClick()
    }

    fun setOnClick(view: View, callback: OnClickCallback) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.6f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs and the listener below fires.
            false
        }
        view.setOnClickListener { callback.onClick() }
    }
}
