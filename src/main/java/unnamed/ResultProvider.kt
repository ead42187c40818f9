package unnamed

internal interface ResultProvider {
    /**
     * Suspends until done and returns a Result2 holding either the payload or a failure.
     */
    suspend fun fetchResult(): Result2<ResultPayload>
}
