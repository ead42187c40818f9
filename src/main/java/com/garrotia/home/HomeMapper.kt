/*
 * Turns the connection flag into the banner's network state, and a version check's status into the
 * route of the version screen or into no route at all.
 */
package com.garrotia.home

import com.garrotia.entity.DeprecatedVersion
import com.garrotia.entity.version.VersionStatus
import com.garrotia.navigation.routing.Routes
import unnamed.NetworkState
import unnamed.Version

class HomeMapper {

    fun mapNetworkState(isAvailable: Boolean): NetworkState =
        if (isAvailable) NetworkState.Online else NetworkState.Offline

    /**
     * A supported version opens nothing; an obsolete one must be updated, the others may be
     * postponed.
     */
    fun mapVersionRoute(version: Version, appVersion: String, osVersion: String): Routes? =
        when (version.status) {
            VersionStatus.OK -> null
            // Only OS_DEPRECATED takes the version's minimum OS, falling back to the device's OS
            // when that is null; only OBSOLETE sets isMandatory, so DEPRECATED opens the same
            // screen with isMandatory false.
            VersionStatus.DEPRECATED, VersionStatus.OS_DEPRECATED, VersionStatus.OBSOLETE -> Routes.VersionManagement(
                DeprecatedVersion(
                    currentAppVersion = appVersion,
                    osVersion = if (version.status == VersionStatus.OS_DEPRECATED) version.minOS ?: osVersion else osVersion,
                    deprecatedDate = version.obsolescenceDate,
                    isMandatory = version.status == VersionStatus.OBSOLETE,
                )
            )
        }
}
