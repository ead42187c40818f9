package unnamed

import com.garrotia.domain.usecase.permissions.Permission

/**
 * Builds the notification text asking for the missing mandatory permissions.
 */
interface PermissionRequestFactory {
    fun createRequest(missingPermissions: Set<Permission>): CallQualityViewState
}
