package unnamed

import com.garrotia.entity.AvailabilityPreference

/** The user's availability preference as the user table stores it: the preference's name. */
class CacheAvailabilityPreferenceMapper : CacheMapper<String, AvailabilityPreference> {
    override fun toEntity(cache: String): AvailabilityPreference = AvailabilityPreference.valueOf(cache)

    override fun toCache(entity: AvailabilityPreference): String = entity.name
}
