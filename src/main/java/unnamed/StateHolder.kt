package unnamed

/**
 * Exposes a checker state and a reset for it to the caller.
 */
interface StateHolder {
    val state: ItemCountChecker

    fun reset()
}
