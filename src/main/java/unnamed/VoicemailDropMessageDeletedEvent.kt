/*
 * Event data for a deleted message: id, name, duration, default and success flags.
 */
package unnamed

data class VoicemailDropMessageDeletedEvent(
    override val id: String,
    override val name: String,
    override val durationMs: Long,
    val isDefault: Boolean,
    val isSuccessful: Boolean,
) : VoicemailDropMessageEvent
