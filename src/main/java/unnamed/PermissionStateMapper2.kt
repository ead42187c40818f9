/*
 * Declares mapping a permission's info to a UI model, either singly or for a whole map.
 */
package unnamed

import com.garrotia.domain.usecase.permissions.Permission

interface PermissionStateMapper2 {
    fun PermissionInfo.mapPermission(permission: Permission): PermissionUiModel

    fun mapPermissions(permissions: Map<Permission, PermissionInfo>): List<PermissionUiModel>
}
