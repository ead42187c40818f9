/*
 * Tracks whether a channel is closed and lets coroutines suspend until it is. The wait job is
 * created lazily and installed by compare-and-set through the shared field updater. close sets the
 * flag first, then swaps out and cancels any installed job, so awaitClose either returns at once
 * or resumes when that job is cancelled.
 */
package unnamed

import io.ktor.utils.io.ByteBufferChannel
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.Job

class ChannelCloseState {
    @Volatile
    private var _closeWaitJob: Any? = null
    var byteChannel: ByteBufferChannel? = null
    var isSealed: Boolean = false

    val closeWaitJob: Job
        get() {
            var newJob: Job
            // Retry until a job is installed, returning one set by another caller if present.
            do {
                (_closeWaitJob as Job?)?.let { return it }
                newJob = Job()
            } while (!closeWaitJobUpdater.compareAndSet(this, null, newJob))

            // A job installed after close has already swapped the field out would never be
            // cancelled, so it is cancelled here and join returns immediately.
            if (closed == 1) {
                newJob.cancel()
            }

            return newJob
        }

    @Volatile
    private var closed: Int = 0

    suspend fun awaitClose() {
        if (closed == 1) return
        closeWaitJob.join()
    }

    fun close() {
        closed = 1
        (closeWaitJobUpdater.getAndSet(this, null) as Job?)?.cancel()
    }

    companion object {
        val closeWaitJobUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ChannelCloseState::class.java,
                Any::class.java,
                "_closeWaitJob"
        )
    }
}
