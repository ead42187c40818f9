package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.WindowManager

/**
 * Provides the size and location of the window.
 */
object WindowBoundsProvider : BoundsProvider {

    override fun getBounds(activity: Activity): Rect {
        // currentWindowMetrics needs API level 30, and the bounds include areas under system bars.
        return activity.getSystemService(WindowManager::class.java)
            .currentWindowMetrics
            .bounds
    }
}
