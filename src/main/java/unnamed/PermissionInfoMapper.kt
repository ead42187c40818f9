package unnamed

import com.garrotia.domain.usecase.permissions.Permission

/** The onboarding permission list's rows, from the permission states; null for a permission with no text. */
interface PermissionInfoMapper {
    fun toViewStates(permissions: Map<Permission, PermissionInfo>): List<PermissionViewState>

    fun toViewState(info: PermissionInfo, permission: Permission): PermissionViewState?
}
