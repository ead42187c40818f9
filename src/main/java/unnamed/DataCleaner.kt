package unnamed

/**
 * Single suspend operation that clears this implementer's data.
 */
interface DataCleaner {
    suspend fun clearData()
}
