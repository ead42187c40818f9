package unnamed

/** Calls a contact of the phone book; see [PlaceCallResult] for a call that could not be placed at once. */
interface PlaceOutboundCallToLocalContactUseCase {
    suspend fun placeOutboundCallToLocalContact(contact: LocalContact): PlaceCallResult?

    suspend operator fun invoke(contact: LocalContact): PlaceCallResult? = placeOutboundCallToLocalContact(contact)
}
