package unnamed

/**
 * Maps a cached row [C] to its entity [E] and back.
 */
interface CacheMapper<C, E> {
    fun toEntity(cache: C): E
    fun toCache(entity: E): C
}
