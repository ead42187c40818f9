package unnamed

/**
 * The token the inbound call registration is authorized with.
 */
interface IntegrationSink {
    suspend fun getUserId(): ApiResult<String>
}
