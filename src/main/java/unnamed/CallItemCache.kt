package unnamed

/**
 * The contract CallCache fulfils; its members are the ones the implementation overrides.
 */
interface CallItemCache {
    suspend fun clear()

    fun getAll(): List<Call3>

    suspend fun getItem(key: Int): Call3?

    suspend fun put(key: Int, callItem: Call3)

    fun putAll(list: List<Call3>)

    suspend fun remove(key: Int)
}
