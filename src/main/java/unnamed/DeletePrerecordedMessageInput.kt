/*
 * Input of a prerecorded-message deletion: the ID of the message.
 */
package unnamed

data class DeletePrerecordedMessageInput(
    val id: String,
)
