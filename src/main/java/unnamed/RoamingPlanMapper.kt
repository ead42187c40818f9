/*
 * Declares how Roaming values become display names, indices and view-state options built from the
 * current value and the available list.
 */
package unnamed

import com.garrotia.entity.Roaming

interface RoamingPlanMapper {
    fun toDisplayName(roaming: Roaming): String
    fun indexOf(roaming: Roaming): Int
    fun buildOptions(current: Roaming, availableRoaming: List<Roaming>): List<RoamingViewState>
}
