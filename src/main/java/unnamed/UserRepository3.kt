/*
 * Declares two suspending user calls keyed by user id, fetching availability and leaving wrap-up
 * time, each returning an ApiResult.
 */
package unnamed

interface UserRepository3 {
    suspend fun getUserAvailability(userId: Int): ApiResult<PresenceUpdate>
    suspend fun exitWrapUpTime(userId: Int): ApiResult<Unit>
}
