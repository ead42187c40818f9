package unnamed

interface CallFilterStore {
    /**
     * A store that holds no filter gives the empty CallFilter (no criteria).
     */
    suspend fun getCallFilter(): CallFilter
    suspend fun saveCallFilter(callFilter: CallFilter)
    suspend fun clearCallFilter()
}
