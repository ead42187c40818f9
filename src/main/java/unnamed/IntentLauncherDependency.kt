package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Receives the activity result launcher that a screen registers, so the activity can start
 * intents for results through it.
 */
interface IntentLauncherDependency {
    fun setActivityLauncher(launcher: ActivityResultLauncher<Intent>)
}
