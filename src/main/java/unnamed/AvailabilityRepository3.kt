package unnamed

/**
 * The contract AvailabilityRepository fulfils; its members are the ones the implementation overrides.
 */
interface AvailabilityRepository3 {
    suspend fun clearCache()

    suspend fun getUserAvailability(userId: Int): ApiResult<PresenceUpdate>

    suspend fun refreshAvailability(userId: Int): ApiResult<Unit>

    suspend fun isInCall(userId: Int): Boolean

    suspend fun saveAvailability(availability: PresenceUpdate)

    suspend fun fastIsInCall(): Boolean
}
