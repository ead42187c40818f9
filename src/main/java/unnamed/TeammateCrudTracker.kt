package unnamed

/**
 * Tracks a teammate change made from the people section.
 */
interface TeammateCrudTracker {
    fun trackTeammateCrud()
}
