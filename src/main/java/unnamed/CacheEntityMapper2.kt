/*
 * Converts between CacheTag and Tag in both directions by copying id, name, color and description
 * field for field.
 */
package unnamed

class CacheEntityMapper2 : CacheMapper<CacheTag, Tag> {
    override fun toEntity(
        cache: CacheTag
    )= Tag(cache.id, cache.name, cache.color, cache.description)
    override fun toCache(
        entity: Tag
    )= CacheTag(entity.id, entity.name, entity.color, entity.description)
}
