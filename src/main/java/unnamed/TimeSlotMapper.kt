/*
 * Converts agent working hours from GraphQL query and mutation results into TimeSlot and
 * WorkingHours models, and converts time slots back into mutation input.
 */
package unnamed

import com.garrotia.api.graphql.GetAgentWorkingHoursQuery
import com.garrotia.api.graphql.UpdateAgentWorkingHoursMutation

interface TimeSlotMapper {
    fun mapTimeSlots(remote: UpdateAgentWorkingHoursMutation.UpdateAgentWorkingHoursData): List<TimeSlot>
    fun mapAvailability(remote: GetAgentWorkingHoursQuery.BusinessHours): WorkingHours
    fun mapToRemote(timeSlots: List<TimeSlot>): WorkingHoursInput
}
