package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Implementations expose an ActivityResultLauncher that takes an Intent as input.
 */
interface IntentLauncherHolder {
    val intentLauncher: ActivityResultLauncher<Intent>
}
