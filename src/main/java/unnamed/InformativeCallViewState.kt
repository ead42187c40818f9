package unnamed

/**
 * A missed-call or voicemail notification, in the order the call history mapper builds it.
 */
data class InformativeCallViewState(
    val notificationId: Int,
    val interlocutorName: String,
    val message: String,
    val initials: String,
    val pictureUrl: String?,
    val phoneNumber: String,
    val lineId: Int,
    val date: Long,
    val callId: Int,
)
