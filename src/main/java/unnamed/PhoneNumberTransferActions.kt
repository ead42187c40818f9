package unnamed

/** Moves the user's calls to the carrier phone number. */
interface PhoneNumberTransferActions {
    suspend fun transferCarrierNetworkPhoneNumber(): ApiResult<Unit>
}
