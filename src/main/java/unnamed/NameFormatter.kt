package unnamed

/**
 * The formatter returns the updated User (null when the update failed), not a String, and may
 * suspend.
 */
interface NameFormatter {

    suspend fun formatFullName(firstName: String, lastName: String): User?
}
