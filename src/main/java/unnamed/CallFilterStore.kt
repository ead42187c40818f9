package unnamed

interface CallFilterStore {
    /**
     * The result is nullable, so callers must handle the case where no filter is stored.
     */
    suspend fun getCallFilter(): CallFilter?
    suspend fun saveCallFilter(callFilter: CallFilter)
    suspend fun clearCallFilter()
}
