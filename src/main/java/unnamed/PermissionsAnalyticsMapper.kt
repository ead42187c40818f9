/*
 * Turns the permission flags of a LineInfo into a nested map for analytics, keeping the eight
 * flags under one "permissions" key. The values are copied from the LineInfo properties without
 * change.
 */
package unnamed

class PermissionsAnalyticsMapper : PermissionResultMapper {
    override fun mapPermissionResults(permissions: LineInfo): Map<String, Any> {
        // For example, microphoneEnabled = true ends up at
        // result["permissions"]["microphone_permission_enabled"] = true.
        return mapOf(
            "permissions" to mapOf(
                "microphone_permission_enabled" to permissions.microphoneEnabled,
                "run_in_background_permission_enabled" to permissions.runInBackgroundEnabled,
                "contacts_permission_enabled" to permissions.contactsEnabled,
                "concurrent_call_permission_enabled" to permissions.concurrentCallEnabled,
                "bluetooth_permission_enabled" to permissions.bluetoothEnabled,
                "phone_permission_enabled" to permissions.phoneEnabled,
                "notifications_permission_enabled" to permissions.notificationsEnabled,
                "full_screen_intent_permission_enabled" to permissions.fullScreenIntentEnabled
            )
        )
    }

    companion object
}
