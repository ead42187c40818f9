package unnamed

import com.garrotia.domain.usecase.permissions.Permission

/** A row of the privacy and permissions list. */
data class PermissionItem(
    val permission: Permission,
    val text: PermissionText,
    val isVisible: Boolean,
    val checked: Boolean,
    val canBeDisabled: Boolean,
)
