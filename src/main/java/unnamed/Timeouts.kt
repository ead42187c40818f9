package unnamed

fun currentThreadTimeout(): EventLoop {
    return ThreadHolder(Thread.currentThread())
}

/**
 * Returns [Long.MAX_VALUE] when the current thread has no event loop.
 */
fun currentDeadlineRemaining(): Long {
    // Reading this also runs processNextEvent on the event loop, as a side effect.
    return EventLoopHolder.instance.eventLoop?.processNextEvent() ?: Long.MAX_VALUE
}
