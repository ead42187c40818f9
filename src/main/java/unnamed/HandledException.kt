/*
 * Wraps a throwable with a handled flag that can be set only once; the flag is a volatile int
 * changed atomically through a shared AtomicIntegerFieldUpdater, so concurrent callers agree on
 * which one handled it.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class HandledException public constructor(
    @JvmField public val cause: Throwable,
    handled: Boolean = false
) {
    // Updated only through HANDLED_UPDATER, which looks this field up by name.
    @Volatile
    private var `_handled$volatile`: Int = if (handled) 1 else 0

    public val isHandled: Boolean
        get() = handledUpdater().get(this) == 1

    /**
     * Only the call that flips 0 to 1 returns true; later calls return false, as does any call
     * after construction with handled = true.
     */
    public fun markHandled(): Boolean =
        handledUpdater().compareAndSet(this, 0, 1)

    override fun toString(): String =
        "${ObjectIdentity.hexAddress(this)}[$cause]"

    public companion object {
        @JvmField
        public val HANDLED_UPDATER: AtomicIntegerFieldUpdater<HandledException> =
            AtomicIntegerFieldUpdater.newUpdater(HandledException::class.java, "_handled\$volatile")

        @JvmStatic
        public fun handledUpdater(): AtomicIntegerFieldUpdater<HandledException> = HANDLED_UPDATER
    }
}
