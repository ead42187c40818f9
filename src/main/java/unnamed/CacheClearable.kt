package unnamed

/**
 * A store whose cached data is dropped on sign-out.
 */
interface CacheClearable {
    suspend fun clearCache()
}
