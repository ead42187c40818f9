package unnamed

/**
 * The contract DBTagDataSource fulfils; its members are the ones the implementation overrides.
 */
interface TagCache {
    suspend fun getAll(): List<Tag>

    suspend fun clearAll()

    suspend fun setAll(tags: List<Tag>)

    suspend fun countAll(): Int

    suspend fun countCached(): Int
}
