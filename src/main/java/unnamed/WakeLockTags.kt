/*
 * Maps wake locks to tag strings through weak keys, so an entry is dropped once its wake lock is
 * garbage-collected.
 */
package unnamed

import android.os.PowerManager

import java.util.WeakHashMap

object WakeLockTags {
	val wakeLockTags: WeakHashMap<PowerManager.WakeLock, String> = WeakHashMap<PowerManager.WakeLock, String>()
}
