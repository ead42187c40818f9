package unnamed

/**
 * Maps a cached row [C] to its entity [E] and back.
 */
interface EntityMapper3<C, E> {
    fun toEntity(cache: C): E
    fun toCache(entity: E): C
}
