package unnamed

import com.garrotia.domain.usecase.permissions.Permission

/**
 * A row of the privacy and permissions list as the list draws it: [isStatusOn] is the switch,
 * [hasPermissionDependencyRequirement] whether a switched-on row may still be switched off, [label]
 * its title and description, [isVisible] whether it shows.
 */
data class PermissionUiModel(
    val permission: Permission,
    val isGranted: Boolean,
    val isStatusOn: Boolean,
    val hasDependency: Boolean,
    val dependentPermissions: Set<Permission>,
    val hasPermissionDependencyRequirement: Boolean,
    val showExplanation: Boolean,
    val label: PermissionText = PermissionText(permission.name, ""),
    private val visible: Boolean = true,
) {
    fun isVisible(): Boolean = visible
}

/** The view model's row as the list draws it. */
fun PermissionItem.toUiModel(): PermissionUiModel = PermissionUiModel(
    permission = permission,
    isGranted = checked,
    isStatusOn = checked,
    hasDependency = false,
    dependentPermissions = emptySet(),
    hasPermissionDependencyRequirement = canBeDisabled,
    showExplanation = false,
    label = text,
    visible = isVisible,
)
