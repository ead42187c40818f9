package unnamed

/** A call of the history as the interactors ask for it: from the call listing, kept in the call cache (com.garrotia.repository.CallRepository). */
interface CallRepository {
    suspend fun getCall(id: Long): ApiResult<Call3>
}
