/*
 * Asks for the Version that matches this app version, platform and OS version.
 */
package unnamed

interface VersionRepository {
    suspend fun checkVersion(appVersion: String, platform: String, osVersion: String): ApiResult<Version>
}
