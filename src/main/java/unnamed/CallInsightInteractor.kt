package unnamed

/**
 * Checks whether the current call has insights to show; null when there is no current call.
 */
interface CallInsightInteractor {
    suspend fun shouldShowCallInsightModal(): Unit?
}
