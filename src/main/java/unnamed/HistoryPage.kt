package unnamed

/**
 * The call history as shown: its calls and the id of the user they are shown to.
 */
data class HistoryPage(
    val calls: List<Call3>,
    val userId: Int,
)
