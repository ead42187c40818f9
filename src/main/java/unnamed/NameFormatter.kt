package unnamed

/**
 * The formatter returns a User, not a String, and may suspend.
 */
interface NameFormatter {

    suspend fun formatFullName(firstName: String, lastName: String): User
}
