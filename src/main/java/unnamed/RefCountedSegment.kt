/*
 * Packs two counts into one atomic integer: pointers in the bits from 16 up, cleaned slots below.
 * A segment counts as removed once no pointers remain and all maxSlots slots are cleaned, unless
 * it is the tail.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * Base class for segments participating in reference counting.
 */
internal abstract class RefCountedSegment<S : RefCountedSegment<S>>(
    @JvmField val id: Long,
    prev: S?,
    pointers: Int
) : Segment<S>(prev), Disposable {

    private companion object {
        private val updater: AtomicIntegerFieldUpdater<RefCountedSegment<*>> =
            AtomicIntegerFieldUpdater.newUpdater(
                RefCountedSegment::class.java,
                "cleanedAndPointers\$volatile"
            )
    }

    // The bits from 16 up count the pointers, the lower bits count the cleaned slots.
    @Volatile
    private var `cleanedAndPointers$volatile`: Int = pointers shl 16

    abstract fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext)

    abstract val maxSlots: Int

    override val isRemoved: Boolean get() = `cleanedAndPointers$volatile` == maxSlots && !isTail

    /**
     * Subtracting 65536 drops one pointer, and the call returns true if that made the segment
     * removable.
     */
    fun decPointers(): Boolean {
        return updater.addAndGet(this, -65536) == maxSlots && !isTail
    }

    fun incPointers() {
        // Adds one to the cleaned-slot bits. If every slot is then cleaned and no pointers remain,
        // the segment removes itself.
        if (updater.incrementAndGet(this) == maxSlots) {
            remove()
        }
    }

    /**
     * Retries the compare-and-set until a pointer is added, but gives up once the segment is
     * already removed.
     */
    fun tryIncPointers(): Boolean {
        while (true) {
            val cur = updater.get(this)
            if (cur == maxSlots && !isTail) return false
            if (updater.compareAndSet(this, cur, cur + 65536)) return true
        }
    }
}
