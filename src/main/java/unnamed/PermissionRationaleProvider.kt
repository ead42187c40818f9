/*
 * Turns a set of missing permissions into a CallQualityViewState that holds one message string.
 * When more than one permission is missing, the message is a shared text. Otherwise a
 * per-permission text is wrapped in a single-permission template, with a generic fallback text.
 */
package unnamed

import android.content.Context
import com.garrotia.domain.usecase.permissions.Permission

class PermissionRationaleProvider(
    private val context: Context
) : PermissionRequestFactory {

    override fun createRequest(
        missingPermissions: Set<Permission>
    ): CallQualityViewState {
        // Sets of size two or more get one shared text that names none of the permissions.
        val message = when {
            missingPermissions.size > 1 -> {
                context.getString(R.string.call_quality_permission_multiple)
            }

            else -> {
                // first() throws NoSuchElementException on an empty set, so callers must pass at
                // least one permission.
                val permission = missingPermissions.first()
                permission?.let {
                    val permissionText = when (permission) {
                        Permission.MICRO -> {
                            context.getString(R.string.call_quality_permission_micro)
                        }

                        Permission.DOZE -> {
                            context.getString(R.string.call_quality_permission_doze)
                        }

                        Permission.NOTIFICATIONS -> {
                            context.getString(R.string.call_quality_permission_notifications)
                        }

                        Permission.PHONE -> {
                            context.getString(R.string.call_quality_permission_phone)
                        }
                        else -> null
                    }
                    // Permissions outside the four handled cases give null here, which falls
                    // through to the fallback text.
                    permissionText?.let {
                        context.getString(R.string.call_quality_permission_single, it)
                            ?: context.getString(R.string.call_quality_permission_fallback)
                    }
                } ?: context.getString(R.string.call_quality_permission_fallback)
            }
        }
        return CallQualityViewState(message)
    }
}
