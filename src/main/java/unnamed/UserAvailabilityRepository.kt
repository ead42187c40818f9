/*
 * A suspending contract for setting a user's availability and for updating a user with an optional
 * timezone and wrap-up time.
 */
package unnamed

interface UserAvailabilityRepository {
    suspend fun setUserAvailability(userAvailability: UserAvailability)
    suspend fun updateUser(updatedUser: User, timezone: String?, wrapUpTime: WrapUpTime?)
}
