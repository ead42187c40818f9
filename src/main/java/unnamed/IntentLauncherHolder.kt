package unnamed

import android.content.Intent

/**
 * Implementations expose a ResultLauncher that takes an Intent as input.
 */
interface IntentLauncherHolder {
    val intentLauncher: ResultLauncher<Intent>
}
