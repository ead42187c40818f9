package unnamed

/**
 * Results come wrapped in ApiResult, and refreshUser returns no payload.
 */
interface UserRepository3 {
    suspend fun fetchUser(userId: Int): ApiResult<PresenceUpdate>
    suspend fun refreshUser(userId: Int): ApiResult<Unit>
}
