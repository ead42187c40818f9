/*
 * Gives the dispatcher stored for the current thread in a thread-local, falling back to
 * DefaultThreadDispatcher when that thread has none.
 */
package unnamed

internal object DispatcherContext {

    private val currentDispatcherHolder: ThreadLocal<ThreadDispatcher<Thread>> = ThreadLocal()

    val currentDispatcher: ThreadDispatcher<Thread>
        get() = currentDispatcherHolder.get() ?: DefaultThreadDispatcher

    val hasDispatcherOverride: Boolean
        get() = currentDispatcher != DefaultThreadDispatcher
}
