package unnamed

import android.view.DragEvent

/**
 * Holds a platform [DragEvent].
 */
class DragEventWrapper(val event: DragEvent)
