package unnamed

/** The greeting being saved, as the save steps of the creation funnel report it; duration in milliseconds. */
data class RecordingInfo(
    val funnelId: String,
    val funnelName: String,
    val defaultFilter: Boolean,
    val duration: Long,
)
