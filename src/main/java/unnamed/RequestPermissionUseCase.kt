package unnamed

import com.garrotia.domain.usecase.permissions.Permission

interface RequestPermissionUseCase {
    /** True when the permission is granted already or its request was started. */
    suspend fun requestPermission(permission: Permission): Boolean
}
