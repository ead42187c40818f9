package unnamed

interface ConfigRepository2 {
    suspend fun fetchNumberByUuid(numberUuid : String): Result2<String>
    /**
     * Each result passed to onNewConfig may carry a null config.
     */
    suspend fun observeConfig(onNewConfig: suspend (Result2<WabaConfig?>) -> Unit)
    suspend fun getConfig(): Result2<WabaConfig?>
    suspend fun authorizeChannel(cluster: String, channelName: String, socketId: String): Result2<String>

}
