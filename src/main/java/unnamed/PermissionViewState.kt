/*
 * Immutable display state for one permission row: its text plus visibility, granted, mandatory and
 * enabled flags.
 */
package unnamed

import com.garrotia.domain.usecase.permissions.Permission

data class PermissionViewState(
    val permission: Permission,
    val text: PermissionText,
    val isVisible: Boolean,
    val isGranted: Boolean,
    val isMandatory: Boolean,
    val isEnabled: Boolean,
)
