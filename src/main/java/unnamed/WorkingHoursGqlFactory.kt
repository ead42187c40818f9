package unnamed

import com.garrotia.api.graphql.GetAgentWorkingHoursQuery
import com.garrotia.api.graphql.UpdateAgentWorkingHoursMutation
import com.garrotia.api.graphql.type.DayOfWeek

/**
 * A slot's id is its place in the list the server gives; days are numbered as the working hours
 * screens name them, from Monday (0) to Sunday (6).
 */
class WorkingHoursGqlFactory : TimeSlotMapper {
    override fun mapTimeSlots(remote: UpdateAgentWorkingHoursMutation.UpdateAgentWorkingHoursData): List<TimeSlot> =
        remote.updateAgent.businessHours.slots.mapIndexed { index, slot -> toTimeSlot(index, slot.days, slot.from, slot.to) }

    override fun mapAvailability(remote: GetAgentWorkingHoursQuery.BusinessHours): WorkingHours =
        WorkingHours(
            timeSlots = remote.slots.mapIndexed { index, slot -> toTimeSlot(index, slot.days, slot.from, slot.to) },
            timezone = remote.timezone,
        )

    override fun mapToRemote(timeSlots: List<TimeSlot>): WorkingHoursInput =
        WorkingHoursInput(
            slots = timeSlots.map { slot ->
                AvailabilitySlotInput(days = slot.days.map { DayOfWeek.entries[it] }, from = slot.fromMinute, to = slot.toMinute)
            },
        )

    private fun toTimeSlot(id: Int, days: List<DayOfWeek>, from: Int, to: Int) =
        TimeSlot(id = id, fromMinute = from, toMinute = to, days = days.filter { it != DayOfWeek.UNKNOWN__ }.map { it.ordinal })
}
