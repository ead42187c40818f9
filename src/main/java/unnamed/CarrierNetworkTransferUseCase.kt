package unnamed

/**
 * Transfers the current call to the user's carrier network phone number.
 */
interface CarrierNetworkTransferUseCase {
    suspend fun transfer(): Outcome<Unit>
}
