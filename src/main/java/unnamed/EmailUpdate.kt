package unnamed

/**
 * A change to the contact form's list of emails.
 */
sealed interface EmailUpdate

object EmailAdded : EmailUpdate

data class EmailRemoved(val index: Int) : EmailUpdate

data class EmailUpdated(val index: Int, val email: String) : EmailUpdate
