package unnamed

interface ContactAdder {
	/**
	 * Suspends; the onContactAdded callback is optional and may be passed as null.
	 */
	suspend fun addContactByPhone(phoneNumber: String, onContactAdded: (() -> Unit)?)
}
