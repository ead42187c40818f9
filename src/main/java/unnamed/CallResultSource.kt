package unnamed

internal interface CallResultSource {
    /**
     * Suspending, so it must be called from a coroutine or suspend function.
     */
    suspend fun fetchCallResult(callId: String): CallResult
}
