/*
 * Passes every timeout and deadline call straight to a replaceable IoTimeout delegate and keeps no
 * state of its own, so a subclass can override single methods.
 */
package unnamed

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

open class ForwardingTimeout(
    @get:JvmName("delegate")
    var delegate: IoTimeout,
) : IoTimeout() {

    /** Sets the delegate to [delegate]. */
    fun withDelegate(delegate: IoTimeout): ForwardingTimeout {
        // Later calls go to the new delegate, and returning this lets the swap be chained.
        this.delegate = delegate
        return this
    }

    override fun clearDeadline(): IoTimeout = delegate.clearDeadline()

    override fun clearTimeout(): IoTimeout = delegate.clearTimeout()

    override fun deadlineNanoTime(): Long = delegate.deadlineNanoTime()

    override fun deadlineNanoTime(deadlineNanoTime: Long) = delegate.deadlineNanoTime(deadlineNanoTime)

    override fun hasDeadline(): Boolean = delegate.hasDeadline()

    @Throws(InterruptedIOException::class)
    override fun throwIfReached() = delegate.throwIfReached()

    override fun timeout(timeout: Long, unit: TimeUnit): IoTimeout = delegate.timeout(timeout, unit)

    override fun timeoutNanos(): Long = delegate.timeoutNanos()
}
