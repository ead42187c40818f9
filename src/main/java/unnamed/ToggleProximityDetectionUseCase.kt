package unnamed

/**
 * Turns the proximity sensor (screen off against the ear) on for a call and off when it ends.
 */
interface ToggleProximityDetectionUseCase {
    fun enable()
    fun disable()
}
