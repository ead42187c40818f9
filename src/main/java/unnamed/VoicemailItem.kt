package unnamed

/** A greeting of the voicemail drop list; [duration] in milliseconds, [durationText] as shown. */
data class VoicemailItem(
    val id: String,
    val name: String,
    val fileUrl: String,
    val isDefault: Boolean,
    val duration: Long,
    val durationText: String,
)
