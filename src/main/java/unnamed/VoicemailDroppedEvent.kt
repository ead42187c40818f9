/*
 * An AppEvent carrying an id, a name and two boolean flags.
 */
package unnamed

data class VoicemailDroppedEvent(
    val id: String,
    val name: String,
    val isDefault: Boolean,
    val hasMultipleVoicemails: Boolean
) : AppEvent
