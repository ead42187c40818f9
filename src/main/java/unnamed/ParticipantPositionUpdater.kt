package unnamed

interface ParticipantPositionUpdater {
    /**
     * Suspends, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun updatePosition(id: PlayerId, position: Int)
}
