/*
 * Supplies the auth token through a suspend call; null is allowed.
 */
package unnamed

import com.garrotia.entity.analytics.LogType

interface AuthTokenProvider {
    suspend fun getAuthToken(): String?
}
