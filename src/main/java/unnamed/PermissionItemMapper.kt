/*
 * Declares how permission states become rows of the privacy and permissions list.
 */
package unnamed

import com.garrotia.domain.usecase.permissions.Permission

interface PermissionItemMapper {
    fun PermissionInfo.mapPermission(permission: Permission): PermissionItem?

    fun mapPermissions(permissions: Map<Permission, PermissionInfo>): List<PermissionItem>
}
