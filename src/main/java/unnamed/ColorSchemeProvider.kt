package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Three variants; light has a different type from dark and default.
 * light is the main thread, dark the IO pool and default the CPU pool; main, io, Default,
 * ioDispatcher and background are the other names the callers use for them.
 */
interface ColorSchemeProvider {
    val light: MainCoroutineDispatcher
    val dark: CoroutineDispatcher
    val default: CoroutineDispatcher

    val main: MainCoroutineDispatcher get() = light
    val io: CoroutineDispatcher get() = dark
    val ioDispatcher: CoroutineDispatcher get() = dark
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("getDefaultDispatcher")
    val Default: CoroutineDispatcher get() = default
    val background: CoroutineDispatcher get() = default
}
