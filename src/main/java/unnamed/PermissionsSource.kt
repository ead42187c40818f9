/*
 * Declares one suspending call that returns a Map from Permission to PermissionInfo.
 */
package unnamed

import com.garrotia.domain.usecase.permissions.Permission

public interface PermissionsSource {

  public suspend fun getPermissionStates(): Map<Permission, PermissionInfo>
}
