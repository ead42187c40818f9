package unnamed

/**
 * Releases what the in-call screen held once its call has ended.
 */
interface OnCallEndedUseCase {
    suspend fun onCallEnded()
}
