package unnamed

import com.garrotia.domain.usecase.permissions.Permission

/** A permission's state read again after the screen that requested it got its result. */
data class PermissionResult(
    val permission: Permission,
    val info: PermissionInfo,
)
