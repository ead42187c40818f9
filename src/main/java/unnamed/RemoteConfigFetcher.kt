package unnamed

interface RemoteConfigFetcher {
    /**
     * Result2 carries the VersionInfo for this app version, platform and OS.
     */
    suspend fun fetchConfig(appVersion: String, platform: String, osVersion: String): Result2<VersionInfo>
}
