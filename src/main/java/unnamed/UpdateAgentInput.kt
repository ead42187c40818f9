package unnamed

import com.apollographql.apollo.api.Optional

/**
 * The input of updateAgent: the agent's id and the settings to change; an absent field is left out of the request.
 */
data class UpdateAgentInput(
    val id: String,
    val defaultLineId: Optional<String?> = Optional.Absent,
    val firstName: Optional<String?> = Optional.Absent,
    val lastName: Optional<String?> = Optional.Absent,
    val language: Optional<String?> = Optional.Absent,
    val country: Optional<String?> = Optional.Absent,
    val roaming: Optional<String?> = Optional.Absent,
    val timezone: Optional<String?> = Optional.Absent,
    val wrapUpTime: Optional<Int?> = Optional.Absent,
    val workingHours: Optional<WorkingHoursInput?> = Optional.Absent,
)
