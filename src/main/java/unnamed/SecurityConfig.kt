package unnamed

/** Security settings of the build. */
object SecurityConfig {
    /** Screens that show credentials may not be captured (screenshots, recordings). */
    const val isScreenCaptureAllowed: Boolean = false
}
