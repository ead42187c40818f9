/*
 * Maps between cached contact emails and Email entities; a null label is cached as an empty
 * string.
 */
package unnamed

class TeammateFactory : CacheMapper<CacheContactEmail, Email> {
    override fun toEntity(cache: CacheContactEmail) =
        Email(label = cache.label, address = cache.value)

    override fun toCache(entity: Email) =
        CacheContactEmail(label = entity.label.orEmpty(), value = entity.address)
}
