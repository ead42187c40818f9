package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The coroutine dispatchers the app runs its work on; main has a different type from io and default.
 * main is the main thread, io the IO pool and default the CPU pool; Default, ioDispatcher and
 * background are the other names the callers use for them.
 */
interface CoroutineDispatchers {
    val main: MainCoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher

    val ioDispatcher: CoroutineDispatcher get() = io
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("getDefaultDispatcher")
    val Default: CoroutineDispatcher get() = default
    val background: CoroutineDispatcher get() = default
}
