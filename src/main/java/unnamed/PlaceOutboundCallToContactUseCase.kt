package unnamed

/** Calls a contact of the company's directory; see [PlaceCallResult] for a call that could not be placed at once. */
interface PlaceOutboundCallToContactUseCase {
    suspend fun placeOutboundCallToContact(contact: Contact): PlaceCallResult?

    suspend operator fun invoke(contact: Contact): PlaceCallResult? = placeOutboundCallToContact(contact)
}
