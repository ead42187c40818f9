/*
 * Keeps one EventLoop per thread in a thread-local slot.
 */
package unnamed

internal object EventLoopHolder {
    private val eventLoop = commonThreadLocal<EventLoop?>(Symbol("ThreadLocalEventLoop"))

    /**
     * Creates and stores a loop on a thread's first call, so later calls on that thread get the
     * same loop until resetEventLoop clears it.
     */
    internal fun getOrCreateEventLoop(): EventLoop = eventLoop.get() ?: createEventLoop().also { eventLoop.set(it) }

    internal fun setEventLoop(eventLoop: EventLoop) {
        this.eventLoop.set(eventLoop)
    }

    internal fun getEventLoop(): EventLoop? = eventLoop.get()

    internal fun resetEventLoop() {
        eventLoop.set(null)
    }
}
