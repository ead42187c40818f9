package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The local time of the called number's time zone, as it changes.
 */
interface TimezoneUseCase {
    fun checkTimezoneDifference(phoneNumber: String): Flow<String>
}
