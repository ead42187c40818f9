/*
 * Answers version checks by passing the three arguments unchanged to the remote config fetcher and
 * returning its ApiResult as it comes.
 */
package unnamed

class VersionRepositoryImpl(
    private val dataSource: RemoteConfigFetcher
) : VersionRepository {
    override suspend fun checkVersion(
        appVersion: String,
        platform: String,
        osVersion: String
    ): ApiResult<Version> = dataSource.fetchConfig(
        appVersion = appVersion,
        platform = platform,
        osVersion = osVersion
    )
}
