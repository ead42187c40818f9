package unnamed

interface ConfigRepository2 {
    suspend fun getWhatsappRegistrationStatus(numberUuid : String): ApiResult<String>
    /**
     * Called with each config result the subscription receives.
     */
    suspend fun observeConfig(onNewConfig: suspend (ApiResult<WabaConfig>) -> Unit)
    suspend fun getPusherConfig(): ApiResult<WabaConfig>
    suspend fun authorizeChannel(cluster: String?, channelName: String, socketId: String): ApiResult<String>

}
