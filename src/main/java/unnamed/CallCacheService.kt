package unnamed

/**
 * The contract CacheCallItemService fulfils; its members are the ones the implementation overrides.
 */
interface CallCacheService {
    var lastId: Int

    suspend fun clear()

    suspend fun getAllCalls(): List<Call3>

    suspend fun saveCall(call: Call3)

    suspend fun removeCall(id: Int): ApiResult<Unit>

    suspend fun isItemExisting(id: Int): Boolean

    suspend fun getCallItem(id: Int): ApiResult<Call3>

    suspend fun saveAll(list: List<Call3>)
}
