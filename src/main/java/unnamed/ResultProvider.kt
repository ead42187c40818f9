package unnamed

internal interface ResultProvider {
    /**
     * Suspends until done and returns a ApiResult holding either the payload or a failure.
     */
    suspend fun fetchResult(): ApiResult<ResultPayload>
}
