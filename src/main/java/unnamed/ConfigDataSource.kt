/*
 * Remote source of the WabaConfig, read once or observed through a callback, plus number lookup by
 * UUID and channel authorization.
 */
package unnamed

interface ConfigDataSource {
    suspend fun fetchNumberByUuid(numberUuid : String): ApiResult<String>
    suspend fun observeConfig(onNewConfig: suspend (ApiResult<WabaConfig>) -> Unit)
    suspend fun getConfig(): ApiResult<WabaConfig>
    suspend fun authorizeChannel(cluster: String, channelName: String, socketId: String): ApiResult<String>

}
