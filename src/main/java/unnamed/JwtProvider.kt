package unnamed

import com.garrotia.entity.permissions.Permission
import com.garrotia.entity.permissions.Resource

/**
 * What the app reads from a session token (a JWT): whether it is well formed, how close it is to
 * its expiry, and the permissions it grants on a resource.
 */
interface JwtProvider {
    fun isWellFormed(token: String): Boolean

    fun isExpiringSoon(token: String): Boolean

    fun willExpireSoon(token: String): Boolean

    fun isNotExpired(token: String): Boolean

    suspend fun getPermissions(token: String, resource: Resource): List<Permission>
}
