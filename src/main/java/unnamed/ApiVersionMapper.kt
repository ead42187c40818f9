/*
 * Turns the app-version result of a version-check query into a Version, pairing a mapped status
 * with the minimum OS version and an optional obsolescence date.
 */
package unnamed

import com.garrotia.api.graphql.CheckVersionQuery
import com.garrotia.api.graphql.type.AppVersionStatus
import com.garrotia.entity.version.VersionStatus

/**
 * becomesObsoleteAt is parsed only when present, so a missing date gives a null date inside the
 * Version rather than a null Version.
 */
class ApiVersionMapper : VersionMapper {
    /**
     * Statuses outside the four known values give null, so no Version is built without a
     * status.
     */
    override fun map(version: CheckVersionQuery.AppVersion): Version? =
        (when (version.status) {
            AppVersionStatus.ok -> VersionStatus.OK
            AppVersionStatus.deprecated -> VersionStatus.DEPRECATED
            AppVersionStatus.os_deprecated -> VersionStatus.OS_DEPRECATED
            AppVersionStatus.obsolete -> VersionStatus.OBSOLETE
            else -> null
        })?.let { status ->
            Version(
                status,
                version.minOSVersion,
                version.becomesObsoleteAt?.let { DateFormatter2.parseDate(it) })
        }
}
