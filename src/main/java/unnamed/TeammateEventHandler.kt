package unnamed

interface TeammateEventHandler {
    /**
     * Warm-transfers the current call to the teammate: the user talks to them first.
     */
    suspend fun warmTransferCall(teammate: Teammate)
}
