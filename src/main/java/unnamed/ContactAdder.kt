package unnamed

interface ContactAdder {
	/**
	 * Suspends; onContactAdded runs once the number's contact is added to the recent ones.
	 */
	suspend fun addToRecentContact(phoneNumber: String, onContactAdded: () -> Unit)
}
