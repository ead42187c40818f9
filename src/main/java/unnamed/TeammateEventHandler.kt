package unnamed

interface TeammateEventHandler {
    /**
     * The teammate may be null, and implementations may suspend.
     */
    suspend fun onTeammateChanged(teammate: Teammate?)
}
