/*
 * Checks that AvailabilityPushMapper turns pushed status strings into Availability values and
 * keeps or drops call sids.
 */
package unnamed

import com.garrotia.entity.contact.Availability
import org.junit.Assert.assertEquals
import org.junit.Test

class AvailabilityPushMapperTest {

    @Test
    fun pushedStatusesAndPlaceholderCallSidsAreMapped() {
        val mapper = AvailabilityPushMapper()

        // "on_mobile" counts as AVAILABLE, and the placeholder sid "tagged_unknown" becomes null.
        assertEquals(
            AvailabilityItem(3, Availability.AVAILABLE, null, 45, null),
            mapper.map(AvailabilityStatusDto(3, "on_mobile", null, 45, "tagged_unknown"))
        )
        // A real sid such as "CA42" is kept.
        assertEquals(
            AvailabilityItem(3, Availability.AFTER_CALL_WORK, 20, 45, "CA42"),
            mapper.map(AvailabilityStatusDto(3, "after_call_work", 20, 45, "CA42"))
        )
        // An unrecognised status such as "napping" falls back to OFFLINE.
        assertEquals(Availability.OFFLINE, mapper.map(AvailabilityStatusDto(3, "napping", null, null, "unknown")).availability)
    }
}
