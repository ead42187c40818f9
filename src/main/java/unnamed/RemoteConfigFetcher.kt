package unnamed

interface RemoteConfigFetcher {
    /**
     * ApiResult carries the Version for this app version, platform and OS.
     */
    suspend fun fetchConfig(appVersion: String, platform: String, osVersion: String): ApiResult<Version>
}
