package unnamed

import kotlinx.coroutines.flow.SharedFlow

/**
 * The request codes of the permission dialogs that returned to the activity.
 */
interface RequestCodeSource {
    val requestCodes: SharedFlow<Int>
}
