package unnamed

import kotlinx.coroutines.flow.Flow

/** The history's calls as the app holds them: fetched, completed with contacts and details, and cached. */
interface CallRepository5 {
    suspend fun getCall(id: Long): ApiResult<Call3>

    /** The calls held in the cache. */
    suspend fun getCalls(): List<Call3>

    suspend fun getCachedCalls(): List<Call3>

    /** The first page of the history, fetched, completed and put in the cache. */
    suspend fun fetchCalls(): ApiResult<List<Call3>>

    /** The call with its assignee, transfer, notes and transcription filled in. */
    suspend fun fetchCallDetails(callItem: Call3): Call3

    suspend fun updateCallsWithLocalContacts()

    suspend fun deleteCall(id: Int): ApiResult<Unit>

    suspend fun isCached(id: Int): Boolean

    /** The call from the cache, or from the server when [forceFetch] or when it isn't cached. */
    suspend fun refreshCall(id: Int, forceFetch: Boolean): ApiResult<Call3>

    suspend fun clearCache()

    /** The call [id] for its detail screen: the cached copy first when there is one, then the fetched one. */
    fun observeCall(id: Long): Flow<ComponentBase>
}
