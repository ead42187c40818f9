package unnamed

/** A ringtone in the ringtone picker, and whether it is the one picked. */
data class RingtoneItem(
    val id: String,
    val name: String,
    val url: String?,
    val selected: Boolean,
)
