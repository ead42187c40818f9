package unnamed

/**
 * The participants section of a call: its title and one view state per participant.
 */
data class ParticipantsHolder(
    val title: String,
    val participants: List<ParticipantViewState>,
)
