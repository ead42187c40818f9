/*
 * JSON model of an external conversation line: its phone number and an optional contact.
 */
package unnamed

data class RemotePusherConversationExternalLine constructor(
    @field:JsonField("phoneNumber") val phoneNumber: String,
    @field:JsonField("contact") val contact: RemotePusherConversationContact?
)
