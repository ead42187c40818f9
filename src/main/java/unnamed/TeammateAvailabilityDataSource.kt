package unnamed

import com.garrotia.entity.contact.Availability

/**
 * The contract DBTeammateAvailabilityDataSource fulfils; its members are the ones the implementation overrides.
 */
interface TeammateAvailabilityDataSource {
    suspend fun clear()

    suspend fun getTeammatesAvailability(): ApiResult<Map<Int, Availability>>

    suspend fun getTeammateAvailability(teammateId: Int): ApiResult<Availability?>

    suspend fun saveAvailabilities(availabilities: Map<Int, Availability>)
}
