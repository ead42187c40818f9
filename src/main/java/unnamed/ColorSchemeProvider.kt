package unnamed

/**
 * Three variants; light has a different type from dark and default.
 */
interface ColorSchemeProvider {
    val light: MainDispatcher
    val dark: CoroutineDispatcherBase
    val default: CoroutineDispatcherBase
}
