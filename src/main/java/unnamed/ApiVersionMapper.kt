package unnamed

import com.garrotia.api.graphql.CheckVersionQuery
import com.garrotia.api.graphql.type.AppVersionStatus
import com.garrotia.entity.version.VersionStatus

class ApiVersionMapper : VersionMapper {
    /**
     * Statuses outside the four known values give null, so no VersionInfo is built without a
     * status.
     */
    override fun map(version: CheckVersionQuery.AppVersion): VersionInfo? =
        (when (version.status) {
            AppVersionStatus.ok -> VersionStatus.OK
            AppVersionStatus.deprecated -> VersionStatus.DEPRECATED
            AppVersionStatus.os_deprecated -> VersionStatus.OS_DEPRECATED
            AppVersionStatus.obsolete -> VersionStatus.OBSOLETE
            else -> null
        })?.let { status ->
            VersionInfo(
                status,
                version.minOSVersion,
                version.becomesObsoleteAt?.let { DateFormatter2.parseDate(it) })
        }
}
