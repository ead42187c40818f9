package unnamed

/**
 * Maps a stored row (E) to its domain model (M) and back.
 */
interface EntityMapper<E, M> {
    fun toModel(entity: E): M
    fun toEntity(model: M): E
}
