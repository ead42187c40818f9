/*
 * Value type for a voicemail message with id, name, duration, file URL and default flag.
 */
package unnamed

data class VoicemailMessage(
    val id: String,
    val name: String,
    val duration: Long,
    val fileUrl: String,
    val isDefault: Boolean
)
