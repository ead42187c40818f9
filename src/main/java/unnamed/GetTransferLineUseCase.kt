package unnamed

/**
 * Loads who transferred an inbound call, when it was transferred.
 */
interface GetTransferLineUseCase {
    suspend fun getTransferBy(call: Call)
}
