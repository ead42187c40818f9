package unnamed

interface ConfigRepository2 {
    suspend fun fetchNumberByUuid(numberUuid : String): ApiResult<String>
    /**
     * Each result passed to onNewConfig may carry a null config.
     */
    suspend fun observeConfig(onNewConfig: suspend (ApiResult<WabaConfig?>) -> Unit)
    suspend fun getConfig(): ApiResult<WabaConfig?>
    suspend fun authorizeChannel(cluster: String, channelName: String, socketId: String): ApiResult<String>

}
