package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Three variants; light has a different type from dark and default.
 */
interface ColorSchemeProvider {
    val light: MainCoroutineDispatcher
    val dark: CoroutineDispatcher
    val default: CoroutineDispatcher
}
