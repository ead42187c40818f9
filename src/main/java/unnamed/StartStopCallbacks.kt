package unnamed

/**
 * A paired hook with no arguments or results; stop is meant to follow start.
 */
internal interface StartStopCallbacks {
    fun start()

    fun stop()
}
