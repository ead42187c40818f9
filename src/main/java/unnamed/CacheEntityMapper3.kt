/*
 * Converts between the cached user record and the User entity in both directions. Most fields are
 * copied one to one, availability state goes through the injected mapper, and wrap-up time goes
 * through WrapUpTimeMapper, which works in seconds on the cache side.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference

class CacheEntityMapper3 constructor(
    private val cacheAvailabilityPreferenceMapper: CacheMapper<String, AvailabilityPreference>,
) : CacheMapper<CacheUser, User> {

    /**
     * Reading a cached user lowercases defaultPrefix into defaultCountryIso, and a null prefix
     * stays null.
     */
    override fun toEntity(cache: CacheUser) = User(
        id = cache.id,
        email = cache.email,
        firstName = cache.firstName,
        lastName = cache.lastName,
        pictureUrl = cache.pictureUrl,
        companyId = cache.companyId,
        companyName = cache.companyName,
        availabilityPreference = cacheAvailabilityPreferenceMapper.toEntity(cache.state),
        defaultCountryIso = cache.defaultPrefix?.lowercase(),
        defaultLineId = cache.defaultLineId,
        extension = cache.extension,
        currentRingtone = cache.currentRingtone,
        language = cache.language,
        createdAt = cache.createdAt,
        roaming = cache.roaming,
        isAbleToSendWhatsApp = cache.isAbleToSendWhatsApp,
        wrapUpTime = WrapUpTimeMapper.fromSeconds(cache.wrapUpTime)
    )

    /**
     * Writing copies defaultCountryIso without changing its case. checkNotNull throws
     * IllegalStateException when the entity has no createdAt, so only users with a creation time
     * can be cached.
     */
    override fun toCache(entity: User) = CacheUser(
        id = entity.userId,
        companyId = entity.companyId,
        companyName = entity.companyName,
        state = cacheAvailabilityPreferenceMapper.toCache(entity.availabilityPreference),
        defaultPrefix = entity.defaultCountryIso,
        email = entity.email,
        firstName = entity.firstName,
        lastName = entity.lastName,
        pictureUrl = entity.pictureUrl,
        defaultLineId = entity.defaultLineId,
        extension = entity.extension,
        currentRingtone = entity.currentRingtone,
        language = entity.language,
        createdAt = checkNotNull(entity.createdAt),
        roaming = entity.roaming,
        isAbleToSendWhatsApp = entity.isAbleToSendWhatsApp,
        wrapUpTime = WrapUpTimeMapper.toSeconds(entity.wrapUpTime)
    )
}
