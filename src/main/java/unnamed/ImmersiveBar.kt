/*
 * Makes an activity's content draw under a transparent status bar, and can push a title bar down
 * by the bar's height. It also switches the status bar's icon colour.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

object ImmersiveBar {

    /** Lays the activity out under a transparent status bar and pads [titleBar] by the bar's height. */
    fun fitTitleBar(activity: Activity, titleBar: View?) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        // The layout flags let content start at the top of the screen, under the status bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (titleBar == null) return
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Falls back to 0 when the platform dimension is missing, leaving the title bar unchanged.
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        // The height is added to the current padding, so calling this twice on the same view adds
        // it twice.
        titleBar.setPadding(titleBar.paddingLeft, titleBar.paddingTop + height, titleBar.paddingRight, titleBar.paddingBottom)
        val params = titleBar.layoutParams
        // Only a fixed height grows; wrap and match constants are negative and stay as they are.
        // For example, 144 pixels with a 72-pixel bar becomes 216.
        if (params != null && params.height > 0) {
            params.height += height
            titleBar.layoutParams = params
        }
    }

    fun setStatusBarTextDark(activity: Activity, dark: Boolean) {
        // The light status bar flag exists only from API 23, so older versions are left alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar bit, keeping the layout flags set earlier.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
