/*
 * Immutable value holding one message from a GraphQL fragment: ids, channel, time, direction,
 * delivery status, text and audio attachments, with an agent id and undelivered reason that may be
 * absent. Equality and copy come from the data class, and only the text form is written by hand.
 */
package unnamed

import com.apollographql.apollo.api.Fragment
import com.garrotia.api.graphql.type.BaseMessageDirection
import com.garrotia.api.graphql.type.BaseMessageStatus
import com.garrotia.api.graphql.type.BaseMessageUndeliveredReason
import com.garrotia.api.graphql.type.MessageChannel
import java.util.Date

data class BaseMessageFragment(
    val messageId: String,
    val agentId: String?,
    val channel: MessageChannel,
    val createdAt: Date,
    val direction: BaseMessageDirection,
    val externalConversationID: String,
    val hasUnsupportedContent: Boolean,
    val mediaDetails: List<AudioAttachmentData>,
    val status: BaseMessageStatus,
    val text: String,
    val undeliveredReason: BaseMessageUndeliveredReason?,
) : Fragment.Data {

  /**
   * Lists every property in declaration order, so a new property must be added here as well or it
   * will not appear in logs.
   */
  override fun toString(): String =
      "BaseMessageFragment(messageId=$messageId, agentId=$agentId, channel=$channel, createdAt=$createdAt" +
          ", direction=$direction, externalConversationID=$externalConversationID, hasUnsupportedContent=$hasUnsupportedContent" +
          ", mediaDetails=$mediaDetails, status=$status, text=$text, undeliveredReason=$undeliveredReason)"

  data class AudioAttachmentData(val fileName: String, val url: String) {
    /**
     * Attachments print under the label MediaDetail rather than the class name.
     */
    override fun toString(): String = "MediaDetail(fileName=$fileName, url=$url)"
  }
}
