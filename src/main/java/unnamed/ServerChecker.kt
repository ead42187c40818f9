/*
 * Suspending check of a server string that returns a RoamingState, or null.
 */
package unnamed

import com.garrotia.preferences.call.quality.roaming.RoamingState

interface ServerChecker {
    suspend fun checkServer(server: String): RoamingState?
}
