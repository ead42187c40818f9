/*
 * Turns permission states into two kinds of UI rows: PermissionItem for the list and
 * PermissionViewState for onboarding. Both paths look up a title and description for each
 * Permission from Android string resources. A permission without text yields null, and the list
 * methods drop it. The onboarding path first checks its own texts for notifications and battery
 * optimisation, then falls back to the shared texts. The Context is used only for string lookups.
 */
package unnamed

import android.content.Context
import com.garrotia.domain.usecase.permissions.Permission

class PermissionStateMapper(private val context: Context) : PermissionItemMapper, PermissionInfoMapper {

    override fun PermissionInfo.mapPermission(permission: Permission): PermissionItem? =
        permission.text()?.run {
            // The third value is true when the permission is available but not granted or not
            // mandatory. For example, available, granted and not mandatory gives true. Unavailable always
            // gives false.
            PermissionItem(
                permission,
                this,
                isAvailable && (!isGranted || !isMandatory),
                isGranted,
                isSettingPermission
            )
        }

    /**
     * Covers six permissions; NOTIFICATIONS and DOZE reach the null branch, so mapPermissions
     * never lists them.
     */
    private fun Permission.text(): PermissionText? {
        return when (this) {
            Permission.MICRO -> PermissionText(
                context.getString(R.string.mic_permission),
                context.getString(R.string.mic_permission_description),
            )
            // The contacts description is formatted with the app name as its argument.
            Permission.CONTACTS_SYNC -> PermissionText(
                context.getString(R.string.contacts_access_permission),
                context.getString(R.string.contacts_access_permission_description, context.getString(R.string.app_name)),
            )
            Permission.PHONE -> PermissionText(
                context.getString(R.string.phone_permission),
                context.getString(R.string.phone_permission_description),
            )
            Permission.CONCURRENT_CALL -> PermissionText(
                context.getString(R.string.accept_calls_while_on_call),
                context.getString(R.string.accept_calls_while_on_call_description),
            )
            Permission.BLUETOOTH -> PermissionText(
                context.getString(R.string.bluetooth_permission),
                context.getString(R.string.bluetooth_permission_description),
            )
            Permission.FULL_SCREEN -> PermissionText(
                context.getString(R.string.full_screen_title),
                context.getString(R.string.full_screen_description),
            )
            else -> null
        }
    }

    /**
     * The output keeps the map's iteration order, minus the entries whose permission has no text.
     */
    override fun mapPermissions(permissions: Map<Permission, PermissionInfo>): List<PermissionItem> =
        permissions.mapNotNull { (permission, info) -> info.mapPermission(permission) }

    /**
     * The onboarding rows: the same texts, and notifications and battery optimisation (whose results and
     * dialogs the onboarding handles) under their dialogs' texts; a mandatory permission shows as such,
     * and a row not yet granted can be switched on.
     */
    override fun toViewState(info: PermissionInfo, permission: Permission): PermissionViewState? =
        (onboardingText(permission) ?: permission.text())?.let {
            // The availability, granted and mandatory flags are copied from info unchanged, in
            // that order.
            PermissionViewState(permission, it, info.isAvailable, info.isGranted, info.isMandatory, !info.isGranted)
        }

    /**
     * Checked before text() in toViewState, so these two titles take precedence; any other
     * permission returns null here and falls through to text().
     */
    private fun onboardingText(permission: Permission): PermissionText? = when (permission) {
        Permission.NOTIFICATIONS -> PermissionText(
            context.getString(ResourceIds.notificationPermissionTitle),
            context.getString(ResourceIds.notificationPermissionDescription, context.getString(ResourceIds.permissionDescriptionArg)),
        )
        Permission.DOZE -> PermissionText(
            context.getString(ResourceIds.dozeModePermissionTitle),
            context.getString(ResourceIds.dozeModePermissionDescription, context.getString(ResourceIds.permissionDescriptionArg)),
        )
        else -> null
    }

    /**
     * Filters the same way as mapPermissions but goes through toViewState, so the notification and
     * battery optimisation rows appear here.
     */
    override fun toViewStates(permissions: Map<Permission, PermissionInfo>): List<PermissionViewState> =
        permissions.mapNotNull { (permission, info) -> toViewState(info, permission) }
}
