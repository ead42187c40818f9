/*
 * Holds no state: every check decodes the token's middle segment again, and the expiration checks
 * compare it with the current clock. A token that fails to decode counts as expiring soon for
 * neither check and as not expired.
 */
package unnamed

import android.util.Base64
import com.garrotia.entity.permissions.Permission
import com.garrotia.entity.permissions.Resource
import org.json.JSONObject

/**
 * Reads what a session's JWT says of itself: its expiration ("exp", in seconds) and its permissions
 * ("permissions": resource name -> permission names). A token that isn't a JWT carries neither.
 */
class SessionTokenStore : JwtProvider {

    override fun isWellFormed(token: String): Boolean = payload(token) != null

    override fun isExpiringSoon(token: String): Boolean = willExpireSoon(token)

    /**
     * Expiration minus now under five minutes; a token already past "exp" has a negative
     * difference and so also counts.
     */
    override fun willExpireSoon(token: String): Boolean =
        expiration(token)?.let { it - System.currentTimeMillis() < EXPIRING_SOON_MS } ?: false

    /**
     * Only a decoded "exp" can make this false; tokens without one always pass.
     */
    override fun isNotExpired(token: String): Boolean =
        expiration(token)?.let { it > System.currentTimeMillis() } ?: true

    override suspend fun getPermissions(token: String, resource: Resource): List<Permission> {
        // The permissions object is keyed by the resource name in lower case.
        val granted = payload(token)?.optJSONObject("permissions")?.optJSONArray(resource.name.lowercase())
            ?: return emptyList()
        // Names that match no Permission entry, in any case, are dropped.
        return (0 until granted.length()).mapNotNull { index ->
            Permission.entries.firstOrNull { it.name.equals(granted.optString(index), ignoreCase = true) }
        }
    }

    /**
     * For example, "exp" 100 seconds becomes 100000 ms, the unit of currentTimeMillis.
     */
    private fun expiration(token: String): Long? =
        payload(token)?.takeIf { it.has("exp") }?.optLong("exp")?.times(1000)

    private fun payload(token: String): JSONObject? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        // A segment that isn't base64url or isn't JSON gives null.
        return runCatching {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        }.getOrNull()
    }

    private companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms.
         */
        const val EXPIRING_SOON_MS = 5 * 60 * 1000L
    }
}
