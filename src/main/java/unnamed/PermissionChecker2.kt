/*
 * Contract for a named permission check, with suspend calls for permission and availability.
 */
package unnamed

interface PermissionChecker {
    val identifier: String
    suspend fun checkPermission(): Boolean
    suspend fun checkAvailability(): Boolean
}
