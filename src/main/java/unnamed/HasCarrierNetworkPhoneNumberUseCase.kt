package unnamed

/**
 * Whether the user has set a carrier network phone number to transfer calls to.
 */
interface HasCarrierNetworkPhoneNumberUseCase {
    suspend fun hasCarrierNetworkPhoneNumber(): Boolean
}
