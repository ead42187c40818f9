/*
 * Single suspending operation that performs an update, flagged mandatory or not.
 */
package unnamed

interface UpdateHandler {
    suspend fun performUpdate(isMandatoryUpdate: Boolean)
}
