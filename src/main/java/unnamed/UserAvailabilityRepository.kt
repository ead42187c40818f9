package unnamed

/**
 * Both operations suspend, so callers need a coroutine.
 */
interface UserAvailabilityRepository {
    suspend fun setUserAvailability(userAvailability: Availability2)
    suspend fun updateUser(updatedUser: User, timezone: String, wrapUpTime: WrapUpTime)
}
