package unnamed

/**
 * A call of the history is a voicemail drop when it carries the "voicemail_drop" tag. Null tags
 * count as no tag.
 */
fun Call3.isVoicemailDrop(): Boolean = tags?.any { it.name == "voicemail_drop" } == true
