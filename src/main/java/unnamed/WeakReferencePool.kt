package unnamed

import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * Pooled instances are held weakly, so the garbage collector may still reclaim them.
 */
class WeakReferencePool<T : Any> {
    private val refList = mutableVectorOf<Reference<T?>>()
    private val queue = ReferenceQueue<T>()

    private fun expungeStaleRefs() {
        var ref = queue.poll()
        while (ref != null) {
            // Collected references reach the queue and are dropped from the list.
            refList.remove(ref)
            ref = queue.poll()
        }
    }

    fun acquire(): T? {
        expungeStaleRefs()
        // try to find an existing node that was not GC'ed
        while (refList.isNotEmpty()) {
            // Newest first; references cleared but not yet queued are thrown away until a live one
            // turns up.
            val instance = refList.removeAt(refList.size - 1).get()
            if (instance != null) {
                return instance
            }
        }
        // Null when the pool is empty or everything has been collected.
        return null
    }

    fun recycle(element: T) {
        // drop references whose elements were already collected
        expungeStaleRefs()
        // create a weak reference to the element
        refList += WeakReference(element, queue)
    }
}
