package unnamed

/**
 * A call of the conversation detail's timeline: besides the entry's id, date and side, the date as
 * shown and the author.
 */
interface CallEngagementViewModel : CommunicationViewState {
    val displayedDate: String
    val author: String
}
