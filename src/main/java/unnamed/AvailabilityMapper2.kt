/*
 * Contract turning availability preferences into a list of unavailable-reason view states.
 */
package unnamed

import com.garrotia.entity.AvailabilityPreference

interface AvailabilityMapper2 {
    fun mapReasons(
        reasons: List<AvailabilityPreference>,
    ): List<UnavailableReasonsViewState>
}
