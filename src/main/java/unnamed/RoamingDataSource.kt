/*
 * Supplies the current roaming entity through a suspending call.
 */
package unnamed

import com.garrotia.entity.Roaming

interface RoamingDataSource {
    suspend fun getRoaming(): Roaming
}
