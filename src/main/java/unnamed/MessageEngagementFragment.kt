/*
 * Holds the parsed result of a message engagement fragment. It carries an id, a creation time, an
 * author wrapping a shared author fragment, and a message. The message's entity carries one
 * nullable branch per concrete message type.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import java.util.Date

/**
 * engagementId and createdAt are shared with the other engagement fragments; author and message
 * belong only to this fragment.
 */
data class MessageEngagementFragment(
  val engagementId: kotlin.String,
  val author: Author,
  val createdAt: Date,
  val message: Message,
) : Fragment.Data {

  /**
   * __typename is kept beside the wrapped author fragment; every nested type except Message stores
   * one the same way.
   */
  data class Author(
    val __typename: kotlin.String,
    val engagementAuthorFragment: EngagementAuthorFragment,
  )

  /**
   * Of the eight branches, seven wrap BaseMessageFragment and only the template branch wraps
   * WhatsappTemplateFragment.
   */
  data class Entity(
    val __typename: kotlin.String,
    val onSmsMmsMessage: OnSmsMmsMessage?,
    val onWhatsappTextMessage: OnWhatsappTextMessage?,
    val onWhatsappMediaMessage: OnWhatsappMediaMessage?,
    val onWhatsappTemplateMessage: OnWhatsappTemplateMessage?,
    val onWhatsappButtonMessage: OnWhatsappButtonMessage?,
    val onWhatsappContactsMessage: OnWhatsappContactsMessage?,
    val onWhatsappLocationMessage: OnWhatsappLocationMessage?,
    val onWhatsappUnsupportedMessage: OnWhatsappUnsupportedMessage?,
  )

  /**
   * Message adds no typename of its own and only wraps entity.
   */
  data class Message(
    val entity: Entity,
  )

  data class OnSmsMmsMessage(
    val __typename: kotlin.String,
    val baseMessageFragment: BaseMessageFragment,
  )

  data class OnWhatsappButtonMessage(
    val __typename: kotlin.String,
    val baseMessageFragment: BaseMessageFragment,
  )

  data class OnWhatsappContactsMessage(
    val __typename: kotlin.String,
    val baseMessageFragment: BaseMessageFragment,
  )

  data class OnWhatsappLocationMessage(
    val __typename: kotlin.String,
    val baseMessageFragment: BaseMessageFragment,
  )

  data class OnWhatsappMediaMessage(
    val __typename: kotlin.String,
    val baseMessageFragment: BaseMessageFragment,
  )

  /**
   * Unlike the other branches, template messages carry WhatsappTemplateFragment instead of
   * BaseMessageFragment, so code reading message content must handle this case on its own.
   */
  data class OnWhatsappTemplateMessage(
    val __typename: kotlin.String,
    val whatsappTemplateFragment: WhatsappTemplateFragment,
  )

  data class OnWhatsappTextMessage(
    val __typename: kotlin.String,
    val baseMessageFragment: BaseMessageFragment,
  )

  data class OnWhatsappUnsupportedMessage(
    val __typename: kotlin.String,
    val baseMessageFragment: BaseMessageFragment,
  )
}
