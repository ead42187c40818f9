/*
 * Event value holding the command context and conversation when a voice note recording stops.
 */
package unnamed

data class VoiceNoteRecordingStopped(
  val common: CommandContext,
  val conversation: AnalyticsConversation
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VoiceNoteRecordingStopped) return false

    if (common != other.common) return false
    if (conversation != other.conversation) return false

    return true
  }

  /**
   * Uses the same two fields as equals, so equal events always hash alike.
   */
  override fun hashCode(): Int {
    var result = common.hashCode()
    result = 31 * result + conversation.hashCode()
    return result
  }

  override fun toString() = "VoiceNoteRecordingStopped(common=$common, conversation=$conversation)"
}
