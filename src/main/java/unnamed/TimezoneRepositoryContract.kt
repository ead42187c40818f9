/*
 * Updates a user's time zone and lists zones with their offsets.
 */
package unnamed

interface TimezoneRepositoryContract {
    suspend fun updateTimezone(timezoneId: String, userId: Int): ApiResult<Unit>
    suspend fun getAllTimezones(): List<SortableTimezone>
    suspend fun getTimezoneOffset(id: String): Int
}
