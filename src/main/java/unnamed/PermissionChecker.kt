/*
 * Suspending check of a single Permission that returns no value to the caller.
 */
package unnamed

import com.garrotia.domain.usecase.permissions.Permission

interface PermissionChecker {
  suspend fun checkPermission(permission: Permission)
}
